/*
 * Opens the app's entry screen: a list of eight titles where a tap starts the activity for that
 * row's position. onCreate sets full screen, shows the Appnext bubble and fills the list through
 * the inner adapter. The back key hides the bubble if it is visible and only otherwise leaves. The
 * menu offers a store search and an exit that finishes the activity.
 */
package com.welridor.living.room.decorating.ideas.s1;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.appnext.appnextsdk.Appnext;

public class MainActivity extends ActionBarActivity {
    private BaseAdapter listAdapter;
    private ListView lstItem;
    /**
     * Row labels; their order must match the cases in gotoGallery, because a tap passes only the
     * row position.
     */
    private String[] strItem={"Living Room Ideas Gallery 1","Living Room Ideas Gallery 2","Living Room Ideas Gallery 3",
            "Living Room Ideas Gallery 4","Article : Creative and Affordable Ideas to Bring your Living Room to Life",
            "Article : Living Room Furniture","Article : How To Select The Right Kind Of Furniture","Article : How To Create A Comfortable Room"};
    /**
     * Created in onCreate and read by onBackPressed.
     */
    Appnext appnext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar();
        setContentView(R.layout.fragment_main);
        lstItem=(ListView)findViewById(R.id.lv_gallery);
        appnext=new Appnext(this);
        appnext.setAppID("YOUR_APPNEXT_APP_ID");
        appnext.showBubble();
        listAdapter=new GalList();
        lstItem.setAdapter(listAdapter);
        lstItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int p, long l) {
                gotoGallery(p);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses a visible bubble; only a press while the bubble is hidden reaches
        // the default handling that closes the activity.
        if(appnext.isBubbleVisible()){
            appnext.hideBubble();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Below API 16 it sets the window's FLAG_FULLSCREEN; from 16 on it sets
     * SYSTEM_UI_FLAG_FULLSCREEN on the decor view, and onPostResume reapplies it.
     */
    public void hideStatusBar() {
        if(Build.VERSION.SDK_INT < 16) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = this.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unmatched items do nothing, and true is returned in every case.
        switch (item.getItemId()){
            case R.id.action_more:{
                Intent intentMore=new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:ExampleApps"));
                startActivity(intentMore);
                break;
            }
            case R.id.action_exit:{
                // Exit on this screen just finishes the activity, with no dialog.
                finish();
                break;
            }
        }
        return true;
    }

    @Override
    protected void onPostResume() {
        hideStatusBar();
        super.onPostResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Maps a row position to an activity: 0 to 3 open LivingRoomDecoratingIdeasG1 to G4, and 4 to
     * 7 open LivingRoomDecoratingIdeasC1 to C4. Any other position does nothing.
     */
    private void gotoGallery(int p){
        switch (p){
            case 0:{
                Intent intent0=new Intent(MainActivity.this,LivingRoomDecoratingIdeasG1.class);
                startActivity(intent0);
                break;
            }
            case 1:{
                Intent intent1=new Intent(MainActivity.this,LivingRoomDecoratingIdeasG2.class);
                startActivity(intent1);
                break;
            }
            case 2:{
                Intent intent2=new Intent(MainActivity.this,LivingRoomDecoratingIdeasG3.class);
                startActivity(intent2);
                break;
            }
            case 3:{
                Intent intent3=new Intent(MainActivity.this,LivingRoomDecoratingIdeasG4.class);
                startActivity(intent3);
                break;
            }
            case 4:{
                Intent intent4=new Intent(MainActivity.this,LivingRoomDecoratingIdeasC1.class);
                startActivity(intent4);
                break;
            }
            case 5:{
                Intent intent5=new Intent(MainActivity.this,LivingRoomDecoratingIdeasC2.class);
                startActivity(intent5);
                break;
            }
            case 6:{
                Intent intent6=new Intent(MainActivity.this,LivingRoomDecoratingIdeasC3.class);
                startActivity(intent6);
                break;
            }
            case 7:{
                Intent intent7=new Intent(MainActivity.this,LivingRoomDecoratingIdeasC4.class);
                startActivity(intent7);
                break;
            }
            default:{
                break;
            }
        }
    }
    /**
     * Adapter that backs the list, with one row per strItem entry.
     */
    class GalList extends BaseAdapter{
        private LayoutInflater inflater=getLayoutInflater();

        @Override
        public int getCount() {
            return strItem.length;
        }

        @Override
        public Object getItem(int i) {
            // The click listener uses only the position, so no item object is provided.
            return null;
        }

        @Override
        public long getItemId(int i) {
            // Every row reports ID 0; callers tell rows apart by position alone.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on each call instead of reusing the recycled view, and its
            // label is strItem[i].
            view=inflater.inflate(R.layout.list_main, null);
            TextView txtItem=(TextView)view.findViewById(R.id.txt_menu_item);
            txtItem.setText(strItem[i]);

            return view;
        }
    }
}
