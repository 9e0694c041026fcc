/*
 * Shows a looping gallery of 33 drawable images, one at a time. Buttons and menu items step
 * through them, save the current one as a JPEG under external storage, share that saved file, or
 * set it as wallpaper. onCreate wires the views and listeners. The next and previous handlers
 * update the shared state (index, title counter, bitmap, file name), and the save, share and
 * wallpaper actions read that state. Sharing calls the save routine first and sends only when the
 * save succeeds, and two dialogs show a disclaimer and an exit menu.
 */
package com.welridor.living.room.decorating.ideas.s1;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class LivingRoomDecoratingIdeasG4 extends ActionBarActivity {
    private ImageView btnNext;
    private ImageView btnPrev;
    private ImageView btnSave;
    private ImageView btnSet;
    private ImageView btnShare;
    private ImageView imgGal;
    /**
     * Bitmap of the image now on screen; it is refreshed after every setImageResource so that
     * saving writes the picture being shown.
     */
    private Bitmap bm;
    /**
     * Folder for saved images: a living_room directory under the external storage root, set once
     * in onCreate and reused by save and share.
     */
    private String extStorageDirectory;
    /**
     * Drawable resource IDs stored as decimal strings; every use parses them back with
     * Integer.parseInt before handing them to setImageResource or the wallpaper manager.
     */
    private String [] imgArray={""+R.drawable.living_room4_1,""+R.drawable.living_room4_2,
            ""+R.drawable.living_room4_3,""+R.drawable.living_room4_4,""+R.drawable.living_room4_5,
            ""+R.drawable.living_room4_6,""+R.drawable.living_room4_7,""+R.drawable.living_room4_8,
            ""+R.drawable.living_room4_9,""+R.drawable.living_room4_10,
            ""+R.drawable.living_room4_11,""+R.drawable.living_room4_12,
            ""+R.drawable.living_room4_13,""+R.drawable.living_room4_14,
            ""+R.drawable.living_room4_15,""+R.drawable.living_room4_16,
            ""+R.drawable.living_room4_17,""+R.drawable.living_room4_18,
            ""+R.drawable.living_room4_19,""+R.drawable.living_room4_20,
            ""+R.drawable.living_room4_21,""+R.drawable.living_room4_22,
            ""+R.drawable.living_room4_23,""+R.drawable.living_room4_24,
            ""+R.drawable.living_room4_25,""+R.drawable.living_room4_26,
            ""+R.drawable.living_room4_27,""+R.drawable.living_room4_28,
            ""+R.drawable.living_room4_29,""+R.drawable.living_room4_30,
            ""+R.drawable.living_room4_31,""+R.drawable.living_room4_32,
            ""+R.drawable.living_room4_33};
    /**
     * Zero-based position into imgArray, kept in the range 0 to imgArray.length - 1.
     */
    private int intCounter=0;
    /**
     * One-based position shown in the title; both handlers keep it equal to intCounter + 1 and
     * wrap it at the same moment.
     */
    private int intCount=1;
    /**
     * Save and share file name for the current image, built from the one-based index, so index 0
     * gives living_room_decorating_ideas1_4_1.jpg.
     */
    private String curName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the layout is set and again in onPostResume on every resume.
        hideStatusBar();
        setContentView(R.layout.living_room_gallery_main);

        imgGal=(ImageView)findViewById(R.id.img_living_room1);
        btnNext=(ImageView)findViewById(R.id.btn_next1);
        btnPrev=(ImageView)findViewById(R.id.btn_prev1);
        btnSave=(ImageView)findViewById(R.id.btn_save);
        btnShare=(ImageView)findViewById(R.id.btn_share);
        btnSet=(ImageView)findViewById(R.id.btn_set);
        imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
        extStorageDirectory=Environment.getExternalStorageDirectory().toString()+"/living_room";
        // The cast expects the view's drawable to be a BitmapDrawable; capturing the bitmap here
        // lets Save work before any navigation.
        bm=((BitmapDrawable)imgGal.getDrawable()).getBitmap();
        curName="living_room_decorating_ideas1_4_"+(intCounter+1)+".jpg";

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps forward: from the last index, 32, it returns to 0; otherwise it advances
                // by one.
                if(intCounter<imgArray.length-1){
                    ++intCounter;
                }else{
                    intCounter=0;
                }
                // Mirrors the index wrap on the one-based counter, so a click on image 33 sets it
                // back to 1 and the title reads (1/33).
                if(intCount<imgArray.length){
                    ++intCount;
                }else{
                    intCount=1;
                }
                setTitle("Living Room 4 - ("+intCount+"/"+imgArray.length+")");
                imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
                // Re-reads the bitmap and rebuilds the name after the image changes, so bm and
                // curName stay in step with the screen.
                bm=((BitmapDrawable)imgGal.getDrawable()).getBitmap();
                curName="living_room_decorating_ideas1_4_"+(intCounter+1)+".jpg";
            }
        });

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps backward: from index 0 it jumps to the last index, 32, so the title shows
                // (33/33).
                if(intCounter<=0){
                    intCounter=imgArray.length-1;
                }else{
                    --intCounter;
                }
                if(intCount<=1){
                    intCount=imgArray.length;
                }else{
                    --intCount;
                }
                setTitle("Living Room 4 - ("+intCount+"/"+imgArray.length+")");
                imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
                bm=((BitmapDrawable)imgGal.getDrawable()).getBitmap();
                curName="living_room_decorating_ideas1_4_"+(intCounter+1)+".jpg";
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves whatever bm and curName hold at the moment of the click.
                saveToSDCard(extStorageDirectory,curName);
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doShare(extStorageDirectory,curName);
            }
        });

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the resource ID rather than bm, so the wallpaper comes from the resource
                // itself.
                setWallpaper(Integer.parseInt(imgArray[intCounter]));
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Below API 16 it sets the window's FLAG_FULLSCREEN; from 16 on it sets
     * SYSTEM_UI_FLAG_FULLSCREEN on the decor view.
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
        getMenuInflater().inflate(R.menu.menu_living_room, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu actions call the same helpers as the on-screen buttons, so they act on the current
        // image; every branch, and any unmatched item, returns true.
        switch (item.getItemId()){
            case R.id.action_save: {
                saveToSDCard(extStorageDirectory,curName);
                break;
            }
            case R.id.action_set:{
                setWallpaper(Integer.parseInt(imgArray[intCounter]));
                break;
            }
            case R.id.action_share:{
                doShare(extStorageDirectory,curName);
                break;
            }
            case R.id.action_more:{
                // Opens a store search through a market: URI; startActivity throws
                // ActivityNotFoundException if no installed app handles that scheme.
                Intent intentMore=new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:ExampleApps"));
                startActivity(intentMore);
                break;
            }
            case R.id.action_exit:{
                doExit();
                break;
            }
            case R.id.action_dis:{
                doDis();
                break;
            }
        }
        return true;
    }

    @Override
    protected void onPostResume() {
        // Reapplies full screen each time the activity resumes.
        hideStatusBar();
        super.onPostResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Creates strPath if needed, writes bm as a quality-100 JPEG to strPath/strFileName (replacing
     * any file of that name) and shows a toast. It returns true only when compressing and closing
     * both succeed. On failure it toasts the exception text and returns false, and doShare relies
     * on that result.
     */
    private boolean saveToSDCard(String strPath,String strFileName){
        OutputStream outStream= null;
        File myDir=new File(strPath);
        // The mkdirs result is not checked; if the folder is missing, the FileOutputStream below
        // throws FileNotFoundException, which is caught and reported.
        myDir.mkdirs();
        File file=new File(myDir,strFileName);
        try{
            outStream= new FileOutputStream(file);
            try{
                // compress reports failure by returning false rather than by throwing, so the
                // false result is turned into an IOException to reach the same error path.
                if(!bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) throw new IOException("Could not write "+file);
                outStream.flush();
            }finally{
                // Closing in finally releases the stream even when compress or flush throws.
                outStream.close();
            }
            Toast.makeText(LivingRoomDecoratingIdeasG4.this,"Saved to "+extStorageDirectory+"/"+curName,Toast.LENGTH_LONG).show();
            return true;
        }catch (FileNotFoundException e){
            e.printStackTrace();
            Toast.makeText(LivingRoomDecoratingIdeasG4.this,e.toString(),Toast.LENGTH_LONG).show();
        }catch (IOException e){
            e.printStackTrace();
            Toast.makeText(LivingRoomDecoratingIdeasG4.this,e.toString(),Toast.LENGTH_LONG).show();
        }
        return false;
    }
    /**
     * Sets the system wallpaper from a drawable resource; an IOException from the manager is shown
     * in a toast instead of propagating.
     */
    private void setWallpaper(int resID){
        WallpaperManager myWallpaperManager= WallpaperManager.getInstance(getApplicationContext());
        try {
            myWallpaperManager.setResource(resID);
            Toast.makeText(LivingRoomDecoratingIdeasG4.this,"Set wallpaper successfully",Toast.LENGTH_LONG).show();
        }catch(IOException e){
            e.printStackTrace();
            Toast.makeText(LivingRoomDecoratingIdeasG4.this,e.toString(),Toast.LENGTH_LONG).show();
        }
    }
    private void doShare(String strPath,String strFileName){
        try
        {
            // The share needs the file on disk, so it saves first and returns quietly if that
            // fails, because saveToSDCard has already shown the error.
            if(!saveToSDCard(strPath,strFileName)) return;
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_TEXT, "Living Room Decorating Ideas:" +
                    "get more living room decorating ideas pictures at:" +
                    " https://play.google.com/store/apps/details?id=com.welridor.living.room.decorating.ideas.s1");
            share.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+strPath+ "/"+strFileName));
            startActivity(Intent.createChooser(share, "Share Living Room Decorating Ideas"));
        }
        catch (Exception e)
        {
            // Any exception from building or launching the chooser is caught here and shown as a
            // toast.
            e.printStackTrace();
            Toast.makeText(LivingRoomDecoratingIdeasG4.this,e.toString(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Shows a cancelable disclaimer dialog whose only button dismisses it.
     */
    private void doDis(){
        AlertDialog.Builder disBuilder=new AlertDialog.Builder(LivingRoomDecoratingIdeasG4.this);
        disBuilder.setTitle("Disclaimer");
        disBuilder.setCancelable(true);
        disBuilder.setMessage("Thank you for your interest in our application. We don't own any copyrights to any of the pictures." +
                " If you own copyright to any pictures, please email us(support@mail.example). Thank you so much again.");
        disBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        disBuilder.show();
    }
    /**
     * Shows a cancelable list of three choices. Each choice finishes the activity, and the first
     * two open a store page first; cancelling the dialog leaves the activity open.
     */
    private void doExit(){
        CharSequence[] items={"More Apps","Rate This App.","Exit"};
        AlertDialog.Builder exitBuilder=new AlertDialog.Builder(LivingRoomDecoratingIdeasG4.this);
        exitBuilder.setTitle("Exit");
        exitBuilder.setCancelable(true);
        exitBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                switch (i){
                    case 0:{
                        Intent intentMore=new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:ExampleApps"));
                        startActivity(intentMore);
                        finish();
                        break;
                    }
                    case 1:{
                        Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.welridor.living.room.decorating.ideas.s1"));
                        startActivity(intent);
                        finish();
                        break;
                    }
                    case 2:{
                        finish();
                        break;
                    }
                    // The three listed items never reach this branch, but it also finishes the
                    // activity.
                    default:{
                        finish();
                        break;
                    }
                }
            }
        });
        exitBuilder.show();
    }
    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * The framework needs a public no-argument constructor to re-create a fragment.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // attachToRoot is false, so the container adds the returned view itself.
            View rootView = inflater.inflate(R.layout.fragment_living_room_gallery, container, false);
            return rootView;
        }
    }
}
