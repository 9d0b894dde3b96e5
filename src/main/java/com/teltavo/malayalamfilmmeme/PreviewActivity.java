/*
 * Shows one asset image at full size and lets the user save it to shared storage or close the
 * screen. The caller must pass the extras "currentImageName" and "currentImageActor". Both
 * setupImagePreview and the save handler join them as "actor/name" to open the same asset.
 * onCreate sets the layout, loads the preview, starts a timer that closes the activity, then wires
 * the save and close buttons. The asset is decoded again on each save, so the saved file is
 * encoded from the asset and not taken from the ImageView.
 */
package com.teltavo.malayalamfilmmeme;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.lang3.RandomStringUtils;

public class PreviewActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		
		// Must run after setContentView, because setupImagePreview looks up the ImageView in the
		// inflated layout.
		setupImagePreview();
		
		// Closes the screen 22,500 ms (22.5 s) after creation, whatever the user does; the 1,200
		// ms tick interval has no visible effect because onTick is empty.
		new CountDownTimer(22500, 1200) {

			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				PreviewActivity.this.finish();
			}
		}.start();
		
		Button buttonSave = (Button) findViewById(R.id.saveThisToGal);
		buttonSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				/**
				 *Saving the current viewing image to User's gallery..
				 */
				String currentImageName = getIntent().getExtras().getString("currentImageName");
				// Both extras come from the launching Intent; if it carried no extras, getExtras()
				// returns null and this line throws.
				String currentImageActor = getIntent().getExtras().getString("currentImageActor");
				
				AssetManager am = getResources().getAssets();
				try {
					// The asset path is the folder extra plus the file name, e.g.
					// "pappu/image_3.jpg".
					InputStream inStream = am.open(currentImageActor + "/" +currentImageName);
					
					File filepath = Environment.getExternalStorageDirectory();
					// The folder sits directly under the external storage root, and mkdirs also
					// creates any missing parents; its result is not checked, so a failure only
					// shows up when the file is opened.
					File dir = new File(filepath.getAbsolutePath() + "/PhotoComments/");
					if (!dir.exists()){
						dir.mkdirs();
					}
					
					// Converting the asset into bitmap image for saving to SD Card
					Bitmap bitmapToSave = BitmapFactory.decodeStream(inStream);
					inStream.close();
					
					final String ext = "jpg";
					// Eight random letters and digits give 62^8 possible names, e.g.
					// "a8Kz03Qm.jpg"; a file that already has the same name is overwritten,
					// because FileOutputStream truncates.
					String name = String.format("%s.%s", RandomStringUtils.randomAlphanumeric(8), ext);
					
					File file = new File(dir, name);
	                
	                try {
	                    OutputStream output = new FileOutputStream(file);
	                    // Quality 100 is the highest JPEG setting, but the output is still a fresh
	                    // encoding of the decoded bitmap, not a byte copy of the asset.
	                    bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, output);
	                    output.flush();
	                    output.close();
	                    
	                    //This will make the image to be scanned so it will be visible in the phone without restart
	    				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	    	            Uri contentUri = Uri.fromFile(file);
	    	            mediaScanIntent.setData(contentUri);
	    	            // Without this broadcast the media scanner would not index the new file,
	    	            // so gallery apps would not list it until a later scan.
	    	            PreviewActivity.this.sendBroadcast(mediaScanIntent);
                
                		Toast.makeText(PreviewActivity.this, "Image Saved Successfully", Toast.LENGTH_LONG).show();
	    	        } catch (Exception e) {
	                    // Any failure while writing or scanning ends up here and shows "Saving
	                    // Error". This includes a null bitmap from an asset that cannot be
	                    // decoded.
	                    e.printStackTrace();
	                    Toast.makeText(PreviewActivity.this, "Saving Error", Toast.LENGTH_LONG).show();
	                }
					
				} catch (IOException e) {
					// Failures in opening the asset reach only this outer handler, which logs the
					// trace and shows no message.
					e.printStackTrace();
				}
				
				/**
				 *End of Image Saving method..
				 */
				
			}
		});
		
		// Handling the Close button now..
		Button buttonClose = (Button) findViewById(R.id.closeButton);
		buttonClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PreviewActivity.this.finish();	
			}
		});
	}
	
	/**
	 * Decodes the asset named by the Intent extras and puts the full-size bitmap in the preview
	 * ImageView; on an IOException the view stays empty and only a stack trace is logged.
	 */
	private void setupImagePreview() {
		String currentImageName = getIntent().getExtras().getString("currentImageName");
		String currentImageActor = getIntent().getExtras().getString("currentImageActor");
		
		AssetManager am = getResources().getAssets();
		try {
			InputStream inStream = am.open(currentImageActor + "/" + currentImageName);
			Bitmap image = BitmapFactory.decodeStream(inStream);
			inStream.close();

			
			ImageView previewImage = (ImageView) findViewById(R.id.previewImageIc);
	        previewImage.setImageBitmap(image);
	        
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
