/*
 * Shows one article full screen, with its title and text string resources fixed when the activity
 * is constructed. onCreate hides the status bar, inflates the article layout and puts the title in
 * the action bar and the text in the TextView. onPostResume hides the status bar again each time
 * the screen comes back.
 */
package com.welridor.living.room.decorating.ideas.s1;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Full-screen article: its title in the action bar and its text in a scrolling TextView. C2 to C4
 * are the same screen with their own title and text.
 */
public class LivingRoomDecoratingIdeasC1 extends ActionBarActivity {
    private final int titleId;
    private final int textId;

    public LivingRoomDecoratingIdeasC1() {
        this(R.string.article_c1_title, R.string.article_c1_text);
    }

    /**
     * Subclasses pass their own pair here, since Android builds each activity through its public
     * no-argument constructor.
     */
    protected LivingRoomDecoratingIdeasC1(int titleId, int textId) {
        this.titleId = titleId;
        this.textId = textId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar();
        setContentView(R.layout.living_room_article);
        setTitle(titleId);
        ((TextView) findViewById(R.id.txt_article)).setText(textId);
    }

    public void hideStatusBar() {
        // SYSTEM_UI_FLAG_FULLSCREEN exists from API 16; older releases get the window flag
        // instead.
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
    protected void onPostResume() {
        hideStatusBar();
        super.onPostResume();
    }
}
