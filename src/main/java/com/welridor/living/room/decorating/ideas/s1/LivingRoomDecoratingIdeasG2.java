/*
 * Shows a fixed set of 33 drawable images one at a time in a full-screen gallery, stepping forward
 * and backward with wrap-around. The on-screen buttons and the options menu call the same save,
 * share and wallpaper helpers. The handlers share the current index, the bitmap of the shown image
 * and its file name, and every navigation step refreshes all three together, so save and share act
 * on the image on display. Sharing first saves the JPEG to external storage, then passes its file
 * URI to a chooser.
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

public class LivingRoomDecoratingIdeasG2 extends ActionBarActivity {

	private ImageView imgGal;
	private ImageView btnNext;
	private ImageView btnPrev;
	private ImageView btnSave;
	private ImageView btnShare;
	/**
	 * Folder under external storage where saved JPEGs go; share builds its file URI from this same
	 * path.
	 */
	private String extStorageDirectory;
	private ImageView btnSet;
	/**
	 * Bitmap of the image currently shown; saveToSDCard compresses this, not the resource, so it
	 * must be re-read after each image change.
	 */
	private Bitmap bm;
	
	// this is the name for the image saved to SD card
	private String curName="";
	
	/**
	 * Drawable resource ids held as decimal strings; each use parses them back with
	 * Integer.parseInt before passing them to the view or the wallpaper manager.
	 */
	private String imgArray[]={""+R.drawable.living_room2_1,""+R.drawable.living_room2_2,
				""+R.drawable.living_room2_3,""+R.drawable.living_room2_4,
				""+R.drawable.living_room2_5,""+R.drawable.living_room2_6,
				""+R.drawable.living_room2_7,""+R.drawable.living_room2_8,
				""+R.drawable.living_room2_9,""+R.drawable.living_room2_10,
				""+R.drawable.living_room2_11,""+R.drawable.living_room2_12,
				""+R.drawable.living_room2_13,""+R.drawable.living_room2_14,
				""+R.drawable.living_room2_15,""+R.drawable.living_room2_16,
				""+R.drawable.living_room2_17,""+R.drawable.living_room2_18,
				""+R.drawable.living_room2_19,""+R.drawable.living_room2_20,
				""+R.drawable.living_room2_21,""+R.drawable.living_room2_22,
				""+R.drawable.living_room2_23,""+R.drawable.living_room2_24,
				""+R.drawable.living_room2_25,""+R.drawable.living_room2_26,
				""+R.drawable.living_room2_27,""+R.drawable.living_room2_28,
				""+R.drawable.living_room2_29,""+R.drawable.living_room2_30,
				""+R.drawable.living_room2_31,""+R.drawable.living_room2_32,
				""+R.drawable.living_room2_33};
	
	/**
	 * Zero-based index into imgArray of the shown image, kept in the range 0 to length-1.
	 */
	private int intCounter=0;
	/**
	 * One-based position shown in the title; both counters start one apart and wrap at the same
	 * points, so this always equals intCounter+1.
	 */
	private int intCount=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Called before setContentView so the first layout pass is already full screen.
		hideStatusBar();
		setContentView(R.layout.living_room_gallery_main);
		
		imgGal=(ImageView)findViewById(R.id.img_living_room1);
		btnNext=(ImageView)findViewById(R.id.btn_next1);
		btnPrev=(ImageView)findViewById(R.id.btn_prev1);
		btnSave=(ImageView)findViewById(R.id.btn_save);
		btnShare=(ImageView)findViewById(R.id.btn_share);
		btnSet=(ImageView)findViewById(R.id.btn_set);
		
		// set the first image in array
		imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
		
		
		// image save path
		extStorageDirectory=Environment.getExternalStorageDirectory().toString()+"/living_room";
		
		// get the bitmap object of current image on display
		bm = ((BitmapDrawable)imgGal.getDrawable()).getBitmap();
		
		// initialize file name
		curName="living_room_decorating_ideas1_2_"+(intCounter+1)+".jpg";
		
		btnNext.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Wraps forward: at index 32 of 33, the next click goes to index 0 and the title
				// reads (1/33).
				if(intCounter<imgArray.length-1){
					intCounter++;
				}else{
					intCounter=0;
				}
				
				// advance the displayed position counter
				if(intCount<imgArray.length){
					intCount++;
				}else{
					intCount=1;
				}
				// display title information
				LivingRoomDecoratingIdeasG2.this.setTitle("Living Room 2 - ("+intCount+"/"+imgArray.length+")");
				
				// Image, bitmap and file name are updated in this order so bm and curName match
				// the new image; for index 4 the name ends in _5.jpg.
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
				
				// get the bitmap object of current image on display
				bm = ((BitmapDrawable)imgGal.getDrawable()).getBitmap();
				curName="living_room_decorating_ideas1_2_"+(intCounter+1)+".jpg";
			}});
		
		btnPrev.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
			 // Wraps backward: from index 0 the previous click goes to index 32, and intCount
			 // below becomes 33.
			 if(intCounter<=0){
					intCounter=imgArray.length-1;
				}else{
					intCounter--;
				}
			 
			// step back the displayed position counter
				if(intCount<=1){
					intCount=imgArray.length;
				}else{
					intCount--;
				}
				// display title information
				LivingRoomDecoratingIdeasG2.this.setTitle("Living Room 2 - ("+intCount+"/"+imgArray.length+")");
				
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
				
				// get the bitmap object of current image on display
				bm = ((BitmapDrawable)imgGal.getDrawable()).getBitmap();
				curName="living_room_decorating_ideas1_2_"+(intCounter+1)+".jpg";
			}});
		
		btnSave.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				saveToSDCard(extStorageDirectory,curName);
			}});
		
		btnShare.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				doShare(extStorageDirectory,curName);
			}});
		
		btnSet.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Uses the resource id rather than bm, so the wallpaper comes from the original
				// drawable.
				setWallpaper(Integer.parseInt(imgArray[intCounter]));
			}});

	}
	
	@Override 
	protected void onStop() 
	{
	    super.onStop();
	    
	 
	}
	
	@Override
	protected void onStart() 
	{
	    super.onStart();  // Always call the superclass method first
	    
		      
	}

	
	/**
	 * Below API 16 the window fullscreen flag is used; from 16 on, the decor view's system UI
	 * visibility flag hides the status bar instead.
	 */
	public void hideStatusBar(){
		
		//	hide status bar before the view is created and rendered
		if(Build.VERSION.SDK_INT<16){
			getWindow().setFlags
			(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			       WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		}else{
			View decorView=getWindow().getDecorView();
			int uiOptions=View.SYSTEM_UI_FLAG_FULLSCREEN;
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
		int id = item.getItemId();

		// Save, share and set-wallpaper items repeat the button actions; the first item opens a
		// store search and the last two show dialogs.
		switch (id) {
		case R.id.action_more:
			Intent intentMore = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://search?q=pub:WelriDor"));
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
		
		// Returns true for every item, including unknown ones, so the selection is always treated
		// as handled here.
		return true;
	}
	
	@Override
	protected void onPostResume() 
	{
	    // Runs on every resume as well as in onCreate, so the status bar is hidden again each time
	    // the activity returns to the foreground.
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
			// Inflates without attaching to the container (false), leaving attachment to the
			// fragment manager.
			View rootView = inflater.inflate(
					R.layout.fragment_living_room_gallery, container, false);
			return rootView;
		}
	}
	
	@Override 
	protected void onDestroy() 
	{ 
	    super.onDestroy();
	}
	
	/**
	 * Creates the folder if it is missing, then writes bm as a JPEG at quality 100. Any failure is
	 * reported by toast instead of being thrown, and false is returned. The toast reads the fields,
	 * which match here because every caller passes those same fields.
	 */
	private boolean saveToSDCard(String strPath,String strFileName){
		File myDir=new File(strPath);
		// Creates the folder and any missing parents; if it already exists nothing changes.
		myDir.mkdirs();
		//file name
		 File file = new File (myDir, strFileName);
		    try {
		       OutputStream outStream = new FileOutputStream(file);
		       try {
		           // A false result from compress becomes an IOException, so it reaches the same
		           // toast-and-return-false path as a failed open.
		           if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) throw new IOException("Could not write "+file);
		           outStream.flush();
		       } finally {
		           // The finally block closes the stream even when compress or flush throws,
		           // before the catch blocks below run.
		           outStream.close();
		       }
		       
		       Toast.makeText(this, "Saved to " +
		    		   
		    		   extStorageDirectory+"/"+curName, Toast.LENGTH_LONG).show();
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
	private void setWallpaper(int resID){
 		WallpaperManager myWallpaperManager 
		 	= WallpaperManager.getInstance(getApplicationContext());
 		try {
 			   // Loads the raw drawable by id into the system wallpaper; an IOException is shown
 			   // as a toast instead of being thrown.
 			   myWallpaperManager.setResource(resID);
 			   Toast.makeText(this, "Set wallpaper successfully", Toast.LENGTH_LONG).show();
 			  } catch (IOException e) {
 			   e.printStackTrace();
 			  Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
 			  }
 		
		 }
	
	private void doShare(String strPath,String strFileName){
		try{
			// Sharing stops here when saving fails, so the URI below only names a file that was
			// just written.
			if (!saveToSDCard(strPath,strFileName)) return;
			
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		share.putExtra(Intent.EXTRA_TEXT, 
				"Living Room Decorating Ideas:get more living room decorating ideas pictures" +
				" at: " +
				
				"https://play.google.com/store/apps/details?id=com.welridor.living.room.decorating.ideas.s1");
		// The stream URI is a plain file path built from the same folder and name that were just
		// saved.
		share.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+strPath+"/"+strFileName));
        startActivity(Intent.createChooser(share, "Share "+"Living Room Decorating Ideas"));
		}catch(Exception e) {
          e.printStackTrace();
         Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
	}
	}
	
	private void doDis(){
		AlertDialog.Builder disBuilder = new AlertDialog.Builder(LivingRoomDecoratingIdeasG2.this);
		disBuilder.setTitle("Disclaimer");
		// Cancelable, so back or an outside tap closes it just as the OK button does.
		disBuilder.setCancelable(true);
		String message="Thank you for your interest in our application. We don't own any "
				+ "copyrights to any of the pictures. If you own copyright to any pictures, "
				+ "please email us(support@studio.example). " +
				"Thank you so much again.";
		disBuilder.setMessage(message);	
		disBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		disBuilder.show();
	}
	
	private void doExit(){
		final CharSequence []items={"More Apps","Rate This App.","Exit"};
		AlertDialog.Builder exitBuilder = new AlertDialog.Builder(LivingRoomDecoratingIdeasG2.this);
		exitBuilder.setTitle("Exit");
		exitBuilder.setCancelable(true);
		exitBuilder.setItems(items, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int item) {
				// Every choice ends the activity; the first two open a store page before
				// finishing, and the default branch closes the same way as Exit.
				switch(item){
				case 0:
					Intent intentMore = new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://search?q=pub:WelriDor"));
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
					finish();
					break;
				}
			}
		});
		
		
		exitBuilder.show();
	}
}
