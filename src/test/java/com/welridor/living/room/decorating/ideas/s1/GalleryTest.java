/*
 * open starts MainActivity, taps row gallery - 1 and builds whichever activity class the started
 * intent names, so every test runs through the real row-to-screen path. picture, shownPicture and
 * savedFile turn a 1-based picture number into three things: the drawable id, the id actually on
 * screen, and the expected file on external storage. All three are keyed on the gallery field. The
 * tests then click buttons or pick menu items through MainActivityTest's helpers. They compare
 * pictures, titles, saved files, toasts, the wallpaper and started intents.
 */
package com.welridor.living.room.decorating.ideas.s1;

import static com.welridor.living.room.decorating.ideas.s1.MainActivityTest.selectMenuItem;
import static com.welridor.living.room.decorating.ideas.s1.MainActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/** Every gallery job, run in each of G1 to G4 as MainActivity's rows 0 to 3 open them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Ranges from 1 to 4 and is set per run from galleries(); it picks the row (gallery - 1) and
     * appears in drawable and file names.
     */
    private final int gallery;

    @Parameters(name = "G{0}")
    public static List<Object[]> galleries() {
        return Arrays.asList(new Object[][] {{1}, {2}, {3}, {4}});
    }

    public GalleryTest(int gallery) {
        this.gallery = gallery;
    }

    private Activity open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Rows are zero-based, so gallery 3 taps row 2.
        Intent intent = tapRow(main, gallery - 1);
        try {
            // The class is read from the started intent, so a row that launches the wrong screen
            // makes the later checks fail instead of being hidden by a fixed class.
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private int picture(Activity activity, int k) {
        // Gallery 2, picture 5 looks up the drawable named living_room2_5; a name with no drawable
        // gives 0.
        return activity.getResources().getIdentifier(
                "living_room" + gallery + "_" + k, "drawable", activity.getPackageName());
    }

    private int shownPicture(Activity activity) {
        ImageView image = (ImageView) activity.findViewById(R.id.img_living_room1);
        // The shadow records which resource id the drawable was loaded from, so this names the
        // picture on screen.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private File savedFile(int k) {
        // Gallery 3, picture 2 maps to living_room/living_room_decorating_ideas1_3_2.jpg under
        // external storage.
        return new File(Environment.getExternalStorageDirectory(),
                "living_room/living_room_decorating_ideas1_" + gallery + "_" + k + ".jpg");
    }

    @Test
    public void browseWrapsAtBothEnds() {
        Activity activity = open();
        assertEquals(picture(activity, 1), shownPicture(activity));
        click(activity, R.id.btn_prev1);
        // Previous from picture 1 wraps to the last one, 33.
        assertEquals(picture(activity, 33), shownPicture(activity));
        assertEquals("Living Room " + gallery + " - (33/33)", activity.getTitle().toString());
        click(activity, R.id.btn_next1);
        // Two steps forward from 33 go 33 to 1 to 2, so the wrap also works forward.
        click(activity, R.id.btn_next1);
        assertEquals(picture(activity, 2), shownPicture(activity));
        assertEquals("Living Room " + gallery + " - (2/33)", activity.getTitle().toString());
    }

    @Test
    public void saveWritesTheShownPictureAsJpegFromButtonAndMenu() throws IOException {
        Activity activity = open();
        click(activity, R.id.btn_save);
        assertJpeg(savedFile(1));
        assertEquals("Saved to " + savedFile(1).getPath(), ShadowToast.getTextOfLatestToast());
        click(activity, R.id.btn_next1);
        // Saving by menu after Next writes picture 2, so both paths save the picture on screen,
        // not the first one.
        selectMenuItem(activity, R.id.action_save);
        assertJpeg(savedFile(2));
    }

    private static void assertJpeg(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Only the JPEG start-of-image marker, FF D8, is checked.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
    }

    @Test
    public void saveThatCannotWriteToastsTheError() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "living_room");
        // A plain file named living_room takes the folder's place, so the save cannot open its
        // target and must toast the exception without closing the gallery.
        assertTrue(folder.createNewFile());
        Activity activity = open();
        click(activity, R.id.btn_save);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));
        assertFalse(activity.isFinishing());
        // A full storage: the file opens, but nothing can be written to it.
        assertTrue(folder.delete() && folder.mkdir());
        // Needs a host with /dev/full; writes through this link fail for lack of space.
        Files.createSymbolicLink(savedFile(1).toPath(), Paths.get("/dev/full"));
        click(activity, R.id.btn_save);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.IOException"));
    }

    @Test
    public void shareSavesThenOffersTheJpegFromButtonAndMenu() throws IOException {
        Activity activity = open();
        click(activity, R.id.btn_share);
        assertShared(activity, 1);
        click(activity, R.id.btn_next1);
        selectMenuItem(activity, R.id.action_share);
        assertShared(activity, 2);
    }

    private void assertShared(Activity activity, int k) throws IOException {
        // The share goes out as a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "details?id=com.welridor.living.room.decorating.ideas.s1"));
        assertEquals(Uri.parse("file://" + savedFile(k).getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertJpeg(savedFile(k));
    }

    @Test
    public void setAsWallpaperHandsOverTheShownPictureFromButtonAndMenu() {
        Activity activity = open();
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        click(activity, R.id.btn_set);
        // The shadow records the resource id the gallery set as wallpaper, picture 1 here; after
        // Previous it is 33.
        assertTrue(wallpaper.hasResourceWallpaper(picture(activity, 1)));
        assertEquals("Set wallpaper successfully", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.btn_prev1);
        selectMenuItem(activity, R.id.action_set);
        assertTrue(wallpaper.hasResourceWallpaper(picture(activity, 33)));
    }

    @Test
    public void disclaimerShowsItsTextAndOkClosesIt() {
        Activity activity = open();
        selectMenuItem(activity, R.id.action_dis);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("We don't own any copyrights"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's dismissal runs through the main looper, so the looper is drained before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreAppsSearchesTheStore() {
        Activity activity = open();
        selectMenuItem(activity, R.id.action_more);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void exitDialogChoicesFinishAndCancelKeepsTheGallery() {
        // Expected store links for choices 0 and 1; choice 2 opens nothing checked here but must
        // still finish.
        String[] stores = {"market://search?q=pub:",
                "market://details?id=com.welridor.living.room.decorating.ideas.s1"};
        for (int choice = 0; choice < 3; choice++) {
            // A new gallery is opened for each choice, since each choice finishes the previous
            // one.
            Activity activity = open();
            selectMenuItem(activity, R.id.action_exit);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
            if (choice < 2) {
                Intent store = shadowOf(activity).getNextStartedActivity();
                assertTrue(store.getDataString().startsWith(stores[choice]));
            }
            assertTrue(activity.isFinishing());
        }
        Activity activity = open();
        selectMenuItem(activity, R.id.action_exit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling instead of picking an item closes the dialog and leaves the gallery open.
        dialog.cancel();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
