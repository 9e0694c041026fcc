/*
 * Shows a gallery of 33 bundled images one at a time and lets the user move through them with next
 * and previous buttons that wrap around at either end. Each move updates three pieces of shared
 * state together: the index `intCounter`, the displayed bitmap `bm` and the file name `curName`.
 * Save, share and wallpaper actions, whether from the buttons or the options menu, all read that
 * state. Share first saves the JPEG and only then sends a file URI to it. The options menu also
 * opens disclaimer and exit dialogs.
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

import com.appnext.appnextsdk.Appnext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class LivingRoomDecoratingIdeasG3 extends ActionBarActivity {

	private ImageView imgGal;
	private ImageView btnNext;
	private ImageView btnPrev;
	private ImageView btnSave;
	private ImageView btnShare;
	private ImageView btnSet;
	Appnext appnext;

	/**
	 * Holds drawable resource IDs as decimal strings; every use turns one back into an ID with
	 * Integer.parseInt. The array order is the display order, and its length gives the title's
	 * denominator.
	 */
	private String[] imgArray = { ""+R.drawable.living_room3_1, ""+R.drawable.living_room3_2,
			""+R.drawable.living_room3_3, ""+R.drawable.living_room3_4,
			""+R.drawable.living_room3_5, ""+R.drawable.living_room3_6,
			""+R.drawable.living_room3_7, ""+R.drawable.living_room3_8,
			""+R.drawable.living_room3_9, ""+R.drawable.living_room3_10,
			""+R.drawable.living_room3_11, ""+R.drawable.living_room3_12,
			""+R.drawable.living_room3_13, ""+R.drawable.living_room3_14,
			""+R.drawable.living_room3_15, ""+R.drawable.living_room3_16,
			""+R.drawable.living_room3_17, ""+R.drawable.living_room3_18,
			""+R.drawable.living_room3_19, ""+R.drawable.living_room3_20,
			""+R.drawable.living_room3_21, ""+R.drawable.living_room3_22,
			""+R.drawable.living_room3_23, ""+R.drawable.living_room3_24,
			""+R.drawable.living_room3_25, ""+R.drawable.living_room3_26,
			""+R.drawable.living_room3_27, ""+R.drawable.living_room3_28,
			""+R.drawable.living_room3_29, ""+R.drawable.living_room3_30,
			""+R.drawable.living_room3_31, ""+R.drawable.living_room3_32,
			""+R.drawable.living_room3_33 };

	/**
	 * intCounter is the zero-based index into imgArray and intCount is the one-based position
	 * shown in the title; both wrap at the same points, so intCount always equals intCounter + 1.
	 */
	private int intCounter = 0;
	private int intCount = 1;
	/**
	 * Built from intCounter + 1, so index 0 gives "living_room_decorating_ideas1_3_1.jpg"; saving
	 * the same image twice overwrites that file.
	 */
	private String curName = "";
	/**
	 * Bitmap of the image currently on screen, which is what saveToSDCard writes.
	 */
	private Bitmap bm;
    private String extStorageDirectory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hideStatusBar();

		setContentView(R.layout.living_room_gallery_main);

		imgGal = (ImageView) findViewById(R.id.img_living_room1);
		btnNext = (ImageView) findViewById(R.id.btn_next1);
		btnPrev = (ImageView) findViewById(R.id.btn_prev1);
		btnSave = (ImageView) findViewById(R.id.btn_save);
		btnShare = (ImageView) findViewById(R.id.btn_share);
		btnSet = (ImageView) findViewById(R.id.btn_set);

		// Starts on the first image, index 0.
		imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));

	    extStorageDirectory = Environment.getExternalStorageDirectory().toString()+"/living_room";
		// Reads the bitmap back from the view, so this must follow setImageResource; the cast
		// requires the drawable to be a BitmapDrawable or it throws ClassCastException.
		bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();
		curName = "living_room_decorating_ideas1_3_" + (intCounter + 1) + ".jpg";
		
		// The ad bubble shown here is also what onBackPressed checks before leaving.
		appnext = new Appnext(this);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");
		appnext.showBubble(); // show the bubble on the activity.

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Wraps forward: with 33 images, index 32 goes to 0 and intCount goes from 33 back
				// to 1.
				if (intCounter < imgArray.length - 1) {
					intCounter = intCounter + 1;
				} else {
					intCounter = 0;
				}
				if (intCount < imgArray.length) {
					intCount = intCount + 1;
				} else {
					intCount = 1;
				}

				// For example, the second image gives "Living Room 3 - (2/33)".
				setTitle("Living Room 3 - (" + intCount + "/"+imgArray.length+")");
				
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));

				// Refreshes bm and curName after the image changes so that save and share act on
				// the picture now shown.
				bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();

				curName = "living_room_decorating_ideas1_3_"
						+ (intCounter + 1) + ".jpg";
			}
		});

		btnPrev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Wraps backward: index 0 goes to 32 and intCount goes from 1 to 33.
				if (intCounter <= 0) {
					intCounter = imgArray.length - 1;
				} else {
					intCounter = intCounter - 1;
				}
				if (intCount <= 1) {
					intCount = imgArray.length;
				} else {
					intCount = intCount - 1;
				}
				setTitle("Living Room 3 - (" + intCount + "/"+imgArray.length+")");
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));

				bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();

				curName = "living_room_decorating_ideas1_3_"
						+ (intCounter + 1) + ".jpg";
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveToSDCard(extStorageDirectory,curName);
			}
		});

		btnShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doShare(extStorageDirectory,curName);
			}
		});

		btnSet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets the wallpaper from the resource ID itself, not from bm.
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
	
	@Override
	public void onBackPressed() {
		// The first back press only hides a visible bubble; a second press leaves the activity.
		if (appnext.isBubbleVisible()) {
		    appnext.hideBubble();
		} else {
		   super.onBackPressed();
		}
	}
	
    public void hideStatusBar(){
    // Below API 16 this sets the window FULLSCREEN flag; from 16 on it sets
    // SYSTEM_UI_FLAG_FULLSCREEN on the decor view instead.
    if(Build.VERSION.SDK_INT < 16){
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    else{
        View decorView = getWindow().getDecorView();
        // Hide the status bar.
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
		// The save, share and set items call the same methods as the buttons. Every item,
		// including an unknown one, returns true.
		switch (item.getItemId()) {
		case R.id.action_more:
            Intent intentMore= new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://search?q=pub:WelriDor"));
            startActivity(intentMore);
			break;
		case R.id.action_save:
			saveToSDCard(extStorageDirectory,curName);
			break;
		case R.id.action_share:
			doShare(extStorageDirectory,curName);
			break;
		case R.id.action_set:
			setWallpaper(Integer.parseInt(imgArray[intCounter]));
			break;
		case R.id.action_dis:
			doDis();
			break;
		case R.id.action_exit:
			doExit();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onPostResume() {
		// Re-applies the full-screen state on every resume, not only at creation.
		hideStatusBar();
		super.onPostResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Creates the directory, writes bm as a JPEG at quality 100 under the given name, and toasts
	 * the result. It returns true only on success, which lets doShare stop when saving fails.
	 */
	private boolean saveToSDCard(String strPath, String strFileName) {

		File myDir = new File(strPath);
		myDir.mkdirs();
		File file = new File(myDir, strFileName);
		try {
			OutputStream outStream = new FileOutputStream(file);
			try {
				// compress reports failure by returning false; turning that into an IOException
				// sends it to the same toast path as a write error.
				if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) throw new IOException("Could not write "+file);
				outStream.flush();
			} finally {
				// Closes the stream even when compress or flush throws, before the outer catch
				// shows the error.
				outStream.close();
			}
			Toast.makeText(this, "Saved to " + extStorageDirectory+"/"+curName, Toast.LENGTH_LONG).show();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
		return false;
	}

	/**
	 * Any IOException from the wallpaper manager is printed and shown as a toast, and no success
	 * message appears.
	 */
	private void setWallpaper(int resID) {
		WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(getApplicationContext());
		try {
			myWallpaperManager.setResource(resID);
			Toast.makeText(this, "Set wallpaper successfully", Toast.LENGTH_LONG)
					.show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	private void doShare(String strPath,String strFileName) {
		try {
			// Writes the current image first, so the stream URI below points at a file that
			// exists; a failed save has already shown its own toast.
			if (!saveToSDCard(strPath,strFileName)) return;
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			share.putExtra(Intent.EXTRA_TEXT,
					"Living Room Decorating Ideas:"+"get more living room decorating ideas pictures at: https://play.google.com/store/apps/details?id=com.welridor.living.room.decorating.ideas.s1");
			share.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("file://" + strPath+"/"+strFileName));
			// The chooser lets the user pick the receiving app. Any exception while building or
			// starting the intent is shown as a toast.
			startActivity(Intent.createChooser(share,
					"Share Living Room Decorating Ideas"));

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Passes attachToRoot false because the fragment framework attaches the returned view
			// itself.
			View rootView = inflater.inflate(
					R.layout.fragment_living_room_gallery, container, false);
			return rootView;
		}
	}
	
	/**
	 * Shows a cancelable dialog whose OK button only dismisses it.
	 */
	private void doDis() {

		AlertDialog.Builder disBuilder = new AlertDialog.Builder(this);

		disBuilder.setTitle("Disclaimer");
		disBuilder.setCancelable(true);
		disBuilder.setMessage("Thank you for your interest in our application. "
				+ "We don't own any copyrights to any of the pictures. "
				+ "If you own copyright to any pictures, please email us(support@photo-gallery.example). "
				+ "Thank you so much again.");
		disBuilder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		disBuilder.show();
	}
	
	private void doExit() {
	
		// The list position of each label is the `item` value received in onClick, so the order
		// here must match the switch cases.
		final CharSequence[] items = { "More Apps", "Rate This App.", "Exit" };
		AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);

		exitBuilder.setTitle("Exit");
		exitBuilder.setCancelable(true);
		exitBuilder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {

				// Every choice finishes the activity. Choices 0 and 1 first open a store page, and
				// choice 2 or any other value only finishes.
				switch (item) {
				case 0:
					Intent intentMore= new Intent(Intent.ACTION_VIEW, Uri
		                    .parse("market://search?q=pub:WelriDor"));
		            startActivity(intentMore);
		            finish();
					break;
				case 1:
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=com.welridor.living.room.decorating.ideas.s1"));
					startActivity(intent);
					finish();
					break;
				case 2:
					finish();
					break;
				default:
					finish();
					break;
				}
			}
		});

		exitBuilder.show();
	}
}
