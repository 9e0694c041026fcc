/*
 * A single full-screen activity pages through a fixed set of 33 drawable images and can save,
 * share or set the one shown as wallpaper. Next and previous taps move two wrapping counters, swap
 * the image, and refresh the shared bitmap and file name. Save, share and wallpaper actions all
 * read that shared state. Save and share write the bitmap as a JPEG into a folder on external
 * storage. Share saves first and only then sends the file. The options menu offers the same
 * actions plus a disclaimer dialog and an exit dialog.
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

public class LivingRoomDecoratingIdeasG1 extends ActionBarActivity {
    private ImageView imgGal;
	private ImageView btnNext;
	private ImageView btnPrev;
	private ImageView btnSave;
	private ImageView btnSet;
	private ImageView btnShare;
	/**
	 * Holds the external-storage folder path with "/living_room" appended, and is set once in
	 * onCreate.
	 */
	private String extStorageDirectory;
	/**
	 * Bitmap of the image currently shown; it is the only data that saveToSDCard writes, so it
	 * must be refreshed after every image change.
	 */
	private Bitmap bm;
	
	/**
	 * Drawable resource ids are kept as decimal strings, and each use turns them back into ints
	 * with Integer.parseInt.
	 */
	private String [] imgArray={
			""+R.drawable.living_room1_1,""+R.drawable.living_room1_2,""+R.drawable.living_room1_3,
			""+R.drawable.living_room1_4,""+R.drawable.living_room1_5,""+R.drawable.living_room1_6,
			""+R.drawable.living_room1_7,""+R.drawable.living_room1_8,""+R.drawable.living_room1_9,
			""+R.drawable.living_room1_10,""+R.drawable.living_room1_11,
			""+R.drawable.living_room1_12,""+R.drawable.living_room1_13,
			""+R.drawable.living_room1_14,""+R.drawable.living_room1_15,
			""+R.drawable.living_room1_16,""+R.drawable.living_room1_17,
			""+R.drawable.living_room1_18,""+R.drawable.living_room1_19,
			""+R.drawable.living_room1_20,""+R.drawable.living_room1_21,
			""+R.drawable.living_room1_22,""+R.drawable.living_room1_23,
			""+R.drawable.living_room1_24,""+R.drawable.living_room1_25,
			""+R.drawable.living_room1_26,""+R.drawable.living_room1_27,
			""+R.drawable.living_room1_28,""+R.drawable.living_room1_29,
			""+R.drawable.living_room1_30,""+R.drawable.living_room1_31,
			""+R.drawable.living_room1_32,""+R.drawable.living_room1_33
			};
	/**
	 * Zero-based index into imgArray of the image being shown, running from 0 to
	 * imgArray.length-1.
	 */
	private int intCounter=0;
	/**
	 * One-based position shown in the title, stepped alongside intCounter with its own wrap rules.
	 */
	private int intCount=1;
	
	/**
	 * Name of the JPEG file for the current image, built from the one-based index; for example,
	 * intCounter 4 gives a name ending in "_5.jpg".
	 */
	private String curName="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen flags are applied before setContentView.
		hideStatusBar();
		setContentView(R.layout.living_room_gallery_main);
		imgGal=(ImageView)findViewById(R.id.img_living_room1);
		btnNext=(ImageView)findViewById(R.id.btn_next1);
		btnPrev=(ImageView)findViewById(R.id.btn_prev1);
		btnSave=(ImageView)findViewById(R.id.btn_save);
		btnShare=(ImageView)findViewById(R.id.btn_share);
		btnSet=(ImageView)findViewById(R.id.btn_set);
			
		imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
		
		//Folder on external storage where pictures are saved
		extStorageDirectory = Environment.getExternalStorageDirectory().toString()+"/living_room";
		// The cast to BitmapDrawable requires each listed resource to load as a plain bitmap, or a
		// ClassCastException follows.
		bm=((BitmapDrawable)imgGal.getDrawable()).getBitmap();
		curName="living_room_decorating_ideas1_1_"+(intCounter+1)+".jpg";
		btnNext.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Wraps forward: with 33 entries, a tap at index 32 goes back to index 0.
				if (intCounter<imgArray.length-1)
				{
					intCounter=intCounter+1;
				}
				else
				{
					intCounter=0;
				}
				// Mirrors the index wrap on the one-based counter, so a tap at 33 returns it to 1.
				if (intCount<imgArray.length){
					intCount++;
				}
				else
				{
					intCount=1;
				}

				setTitle("Living Room 1 - ("+intCount+"/"+(imgArray.length)+")");
				
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));		
				// The bitmap and file name are re-read after setImageResource so that save and
				// share act on the newly shown image.
				bm=((BitmapDrawable)imgGal.getDrawable()).getBitmap();
				curName="living_room_decorating_ideas1_1_"+(intCounter+1)+".jpg";
			}
			
		});
		
		btnPrev.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Wraps backward: a tap at index 0 jumps to the last index, 32.
				if (intCounter<=0)
				{
					intCounter=imgArray.length-1;
				}
				else
				{
					intCounter--;
				}
				
				if (intCount<=1){
					intCount=imgArray.length;
				}
				else
				{
					intCount--;
				}

				setTitle("Living Room 1 - ("+intCount+"/"+(imgArray.length)+")");
				
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
				bm=((BitmapDrawable)imgGal.getDrawable()).getBitmap();
				curName="living_room_decorating_ideas1_1_"+(intCounter+1)+".jpg";
			}
			
		});
		
		btnSave.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Both arguments are fields, so the saved file always matches the image on screen
				// at tap time.
				saveToSDCard(extStorageDirectory,curName);			
			}
			
		});
		
		btnShare.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				doShare(extStorageDirectory,curName);
			}
			
		});
		
		btnSet.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Passes the raw resource id to the wallpaper manager, so the wallpaper comes from
				// the drawable resource and not from the saved file.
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
	
	public void hideStatusBar(){
		// Below API 16, full screen is set with a window flag; from API 16 on, the decor view's
		// system UI visibility flag is used instead.
		if (Build.VERSION.SDK_INT <16){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else
		{
			
			View decorView = getWindow().getDecorView();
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
		switch (item.getItemId())
		{
		// The menu items repeat the button actions and also open a store search, the exit dialog
		// or the disclaimer.
		case R.id.action_more:
			Intent intentMore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SampleStudio")); 
			startActivity(intentMore);
			break;
		case R.id.action_exit:
			doExit();						
			break;
		case R.id.action_save:
			saveToSDCard(extStorageDirectory,curName);
			break;
		case R.id.action_dis:
			doDis();
			break;
		case R.id.action_share:			
			doShare(extStorageDirectory,curName);			
			break;
		case R.id.action_set:
			setWallpaper(Integer.parseInt(imgArray[intCounter]));
			break;
		}
		

		// Returns true for every item, including ids that no case matches.
		return true;
	}
	
	@Override  
	protected void onPostResume() {
		// Fullscreen is reapplied on each resume, since the system UI visibility flag can be
		// cleared while the activity is away.
		hideStatusBar();
		super.onPostResume();  
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The inflated view is not attached to the container here; the caller attaches it.
			View rootView = inflater.inflate(R.layout.fragment_living_room_gallery, container, false);			
			return rootView;
		}
	}
	
	@Override  
	 protected void onDestroy() {  
	     super.onDestroy();  
	 } 
	
	/**
	 * Returns true only after the bitmap is compressed, flushed and closed without error; each
	 * failure is shown as a toast and gives false.
	 */
	private boolean saveToSDCard(String strPath,String strFileName){
		
		File myDir = new File(strPath);    
		// Creates any missing parent folders, and the result is not checked, so a failure shows up
		// later when the stream is opened.
		myDir.mkdirs();    	  	  
		
		File file = new File (myDir, strFileName);
		
		   try {
			   OutputStream outStream = new FileOutputStream(file);
			   try {
				   // A false result from compress becomes an IOException, so a failed encode is
				   // reported the same way as an I/O error; JPEG quality is the maximum, 100.
				   if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) throw new IOException("Could not write "+file);
				   outStream.flush();
			   } finally {
				   // The stream is closed in finally, so it is released even when compress or
				   // flush throws.
				   outStream.close();
			   }

			   // The message uses the fields and not the parameters; every caller passes those
			   // same fields.
			   Toast.makeText(this, "Saved to "+extStorageDirectory+"/"+curName,Toast.LENGTH_LONG).show();
			   return true;
	
			  } catch (FileNotFoundException e) {
			   e.printStackTrace();
					Toast.makeText(this, e.toString(),Toast.LENGTH_LONG).show();
			  } catch (IOException e) {
			   e.printStackTrace();
					Toast.makeText(this, e.toString(),Toast.LENGTH_LONG).show();
			  }		
		   return false;
	}
	
	private void setWallpaper(int resID){
		WallpaperManager myWallpaperManager 
        = WallpaperManager.getInstance(getApplicationContext());
		try {
			// setResource can throw IOException, which is caught below and shown as a toast.
			myWallpaperManager.setResource(resID);
			Toast.makeText(LivingRoomDecoratingIdeasG1.this, "Set wallpaper successfully", Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(LivingRoomDecoratingIdeasG1.this, e.toString(), Toast.LENGTH_LONG).show();
		}	
		
	}
	
	private void doShare(String strPath,String strFileName){
		try{
			// The file must exist before the intent refers to it; if saving failed, saveToSDCard
			// has already shown the error, so nothing is sent.
			if (!saveToSDCard(strPath,strFileName)) return;
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			share.putExtra(Intent.EXTRA_TEXT, "Living Room Decorating Ideas:get more living room decorating ideas pictures at: https://play.google.com/store/apps/details?id=com.welridor.living.room.decorating.ideas.s1");
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+strPath+"/"+strFileName));
			startActivity(Intent.createChooser(share, "Share Living Room Decorating Ideas"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(this, e.toString(),Toast.LENGTH_LONG).show();
		}
		
	}
	
	private void doDis(){
		AlertDialog.Builder disBuilder=new AlertDialog.Builder(LivingRoomDecoratingIdeasG1.this);
		disBuilder.setTitle("Disclaimer");
		// The dialog can be dismissed with back as well as with the OK button.
		disBuilder.setCancelable(true);
		disBuilder.setMessage("Thank you for your interest in our application. " +
				"We don't own any copyrights to any of the pictures. If you own copyright " +
				"to any pictures, please email us(contact@example.com). Thank you so much again.");
		disBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			}
		});
		disBuilder.show();
	}
	
	private void doExit(){
		CharSequence[]items={"More Apps","Rate This App.","Exit"};
		AlertDialog.Builder exitBuilder=new AlertDialog.Builder(LivingRoomDecoratingIdeasG1.this);
		exitBuilder.setTitle("Exit");
		exitBuilder.setCancelable(true);		
		exitBuilder.setItems(items, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int item) {
	            // Each case matches its position in items: 0 opens the store search, 1 opens this
	            // app's store page, and 2 only closes the activity. The first two also finish
	            // after launching.
	            switch(item)
	            {
	                case 0:
	                	Intent intentMore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SampleStudio")); 
	        			startActivity(intentMore);
	        			finish();
	                	break;
	                case 1:
	                	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welridor.living.room.decorating.ideas.s1")); 
	        			startActivity(intent);
	        			finish();
	                    break;
	                case 2:
	                	finish();
	                    break;
	                default:
	                	// Any other index also closes the activity.
	                	finish();
	                	break;
	            }
	        }
	    });
		exitBuilder.show();
	}
}
