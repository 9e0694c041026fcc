/*
 * Checks the launcher list's eight rows and the screen each one opens, and the text the article
 * screens show. It also checks the two-press Back behaviour around the ad bubble in MainActivity
 * and G3, and the main options menu. tapRow and selectMenuItem drive a list tap or a menu choice
 * the way a user would. GalleryTest shares them to reach every gallery and its menu.
 */
package com.welridor.living.room.decorating.ideas.s1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.appnext.appnextsdk.Appnext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * ROWS, SCREENS and ARTICLE_TEXTS run in parallel: row p opens SCREENS[p], and rows 4 to 7
     * show ARTICLE_TEXTS[p - 4].
     */
    private static final String[] ROWS = {"Living Room Ideas Gallery 1", "Living Room Ideas Gallery 2",
            "Living Room Ideas Gallery 3", "Living Room Ideas Gallery 4",
            "Article : Creative and Affordable Ideas to Bring your Living Room to Life",
            "Article : Living Room Furniture", "Article : How To Select The Right Kind Of Furniture",
            "Article : How To Create A Comfortable Room"};
    private static final Class<?>[] SCREENS = {LivingRoomDecoratingIdeasG1.class, LivingRoomDecoratingIdeasG2.class,
            LivingRoomDecoratingIdeasG3.class, LivingRoomDecoratingIdeasG4.class, LivingRoomDecoratingIdeasC1.class,
            LivingRoomDecoratingIdeasC2.class, LivingRoomDecoratingIdeasC3.class, LivingRoomDecoratingIdeasC4.class};
    private static final int[] ARTICLE_TEXTS = {R.string.article_c1_text, R.string.article_c2_text,
            R.string.article_c3_text, R.string.article_c4_text};

    /** Taps row p of the launcher list, as a user does, and returns the intent it started. */
    static Intent tapRow(MainActivity main, int p) {
        ListView list = (ListView) main.findViewById(R.id.lv_gallery);
        shadowOf(list).performItemClick(p);
        // Takes the intent off the shadow's queue, so each call sees only what this tap started.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Selects the item of the activity's own options menu, as a tap on it does. */
    static void selectMenuItem(Activity activity, int id) {
        // The menu is built fresh from the activity's own onCreateOptionsMenu, so the ids are the
        // ones that activity inflates.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(id);
        activity.onOptionsItemSelected(item);
    }

    @Test
    public void listShowsTheEightRowsInOrder() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.lv_gallery);
        assertEquals(ROWS.length, list.getAdapter().getCount());
        for (int i = 0; i < ROWS.length; i++) {
            // A null convertView makes the adapter inflate a new row view.
            TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_menu_item);
            assertEquals(ROWS[i], row.getText().toString());
        }
    }

    @Test
    public void eachRowOpensItsScreenAndArticlesShowTitleAndText() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int p = 0; p < ROWS.length; p++) {
            Intent started = tapRow(main, p);
            assertEquals(SCREENS[p].getName(), started.getComponent().getClassName());
            // Galleries are exercised in GalleryTest; only article screens are built here.
            if (p < 4) {
                continue;
            }
            Activity article = Robolectric.buildActivity(
                    SCREENS[p].asSubclass(Activity.class), started).setup().get();
            // Row 5, "Article : Living Room Furniture", must title its screen "Living Room
            // Furniture".
            assertEquals(ROWS[p].substring("Article : ".length()), article.getTitle().toString());
            TextView text = (TextView) article.findViewById(R.id.txt_article);
            assertEquals(article.getString(ARTICLE_TEXTS[p - 4]), text.getText().toString());
        }
    }

    @Test
    public void firstBackHidesTheBubbleAndSecondFinishes() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The appnext field is read directly, which works because the test shares the activity's
        // package.
        assertFirstBackHidesBubbleAndSecondFinishes(main, main.appnext);
    }

    @Test
    public void galleryThreeHidesItsBubbleOnFirstBack() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        LivingRoomDecoratingIdeasG3 gallery = Robolectric.buildActivity(
                LivingRoomDecoratingIdeasG3.class, tapRow(main, 2)).setup().get();
        assertFirstBackHidesBubbleAndSecondFinishes(gallery, gallery.appnext);
    }

    private static void assertFirstBackHidesBubbleAndSecondFinishes(Activity activity, Appnext appnext) {
        // Setup alone must already have shown the bubble.
        assertTrue(appnext.isBubbleVisible());
        activity.onBackPressed();
        // The first Back only hides the bubble; the activity stays open.
        assertFalse(appnext.isBubbleVisible());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuMoreAppsSearchesTheStoreAndExitFinishes() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        selectMenuItem(main, R.id.action_more);
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The store search must name the publisher ExampleApps exactly, whereas GalleryTest checks
        // only the prefix.
        assertEquals("market://search?q=pub:ExampleApps", more.getDataString());
        assertFalse(main.isFinishing());
        selectMenuItem(main, R.id.action_exit);
        // Exit from the main menu finishes at once, with no dialog as in the galleries.
        assertTrue(main.isFinishing());
    }
}
