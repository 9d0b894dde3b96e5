/*
 * Shows a grid of 100×100 thumbnails for each image in the "pappu" asset folder. A tap shares the
 * full image and a long press opens it in PreviewActivity. getData encodes each asset file name in
 * its ImageItem title, and both listeners rebuild the name from that title, so that format is the
 * only link between a cell and its file. A tap decodes the asset, writes it to a fixed file under
 * the public Pictures directory and opens a share chooser. A long press passes the folder and file
 * name as Intent extras.
 */
package com.teltavo.malayalamfilmmeme;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Tab10 extends Fragment {
	private int listCount = 0;
	private GridView gridView;
	private GridViewAdapter customGridAdapter;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.tab_9, container, false);
		
		gridView = (GridView) v.findViewById(R.id.gridView);
		
		try {
			// container must be non-null, since its context builds the adapter; if getData throws
			// an IOException, customGridAdapter stays null and the grid gets no adapter.
			customGridAdapter = new GridViewAdapter(container.getContext(), R.layout.row_grid, getData(0, 25));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		gridView.setAdapter(customGridAdapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				
				ImageItem newImg = (ImageItem) customGridAdapter.getItem(position);
				String imgTitle = newImg.getTitle();
				/*
				 * Once the image is pressed it is shared with the other apps
				 */
				
				AssetManager am = getResources().getAssets();
				try {
					// Undoes getData's naming: the title "Comment#4.jpg" splits on "#" to "4.jpg",
					// so the asset opened is "pappu/image_4.jpg".
					String imgName = "image_" + imgTitle.split("#")[1];
					// Converting the asset into bitmap image for sharing
					InputStream inStream = am.open("pappu/" + imgName);
					Bitmap bitmapToShare = BitmapFactory.decodeStream(inStream);
					inStream.close();
					
					// The share file goes in a subdirectory of the public Pictures directory,
					// which is created here when it does not exist yet.
					File pictureStorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
					File noMedia = new File(pictureStorage, ".nomedia");
			        if (!noMedia.exists()) {
			        	noMedia.mkdirs();
			        }
			        // Creating a bitmap file
			        File file = new File(noMedia, "meme_shared_image.png");
					// Each tap overwrites the same file name; the chooser is shown only after a
					// successful write, otherwise a "Sending Error" toast appears.
					if (saveBitmapAsFile(bitmapToShare, file)) {
						// Sharing the file
						Intent shareIntent = new Intent(Intent.ACTION_SEND, Uri.fromFile(file));
						shareIntent.setType("image/jpeg");
						// ACTION_SEND receivers take attached content from EXTRA_STREAM, so the
						// file Uri is placed there too.
						shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
						startActivity(Intent.createChooser(shareIntent, "Share image using"));
					} else {
						Toast.makeText(getActivity(), "Sending Error", Toast.LENGTH_LONG).show();
					}
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			// Gives false only when an IOException is thrown while opening, writing or closing the
			// stream, after logging it; the boolean returned by compress is not part of the
			// result.
			private boolean saveBitmapAsFile(Bitmap bitmapToShare, File file) {
				  boolean result = true;
				  try {
				   FileOutputStream out = new FileOutputStream(file);
				   bitmapToShare.compress(Bitmap.CompressFormat.JPEG, 90, out);
				   out.close();
				  } catch (IOException e) {
				   e.printStackTrace();
				   result = false;
				  }
				  return result;
				 }
		
		});
		
		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				ImageItem newImg = (ImageItem) customGridAdapter.getItem(position);
				String findVal[] = newImg.getTitle().split("#");
				
				Intent intent = new Intent(getActivity(), PreviewActivity.class);
				// Uses the same rebuilt file name as the tap handler, with "pappu" as the folder;
				// PreviewActivity opens "pappu/image_4.jpg" from them.
				intent.putExtra("currentImageName", "image_"+findVal[1]);
				intent.putExtra("currentImageActor", "pappu");
				startActivity(intent);
				
				// Returning true marks the long press as handled, so no tap event follows it.
				return true;
			}

		});
		
		
		return v;
	}

	/**
	 * Lists the "pappu" asset folder and builds one ImageItem per file, in the order
	 * AssetManager.list returns them. Each item holds a 100×100 thumbnail and the title "Comment#"
	 * plus the part of the name between its first and second underscore.
	 */
	private ArrayList getData(int start, int end) throws IOException {
		
		String imageNum;  // splitting the name
		String modifiedName;
		
		ArrayList imageItems = new ArrayList();
        String[] fileNames = {};
        
        AssetManager am = getResources().getAssets();
		try {
			// On failure fileNames stays the empty array it started as, so no items are built and
			// an empty list is returned.
			fileNames = am.list("pappu");
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        // creating grid items
        
        for (int i=0; i < fileNames.length; i++) {
            String name = fileNames[i];
            
            // "image_4.jpg" yields "4.jpg"; the listeners rebuild the right name only when it has
            // exactly one underscore, and a name with none throws ArrayIndexOutOfBoundsException,
            // which nothing here catches.
            imageNum = name.split("_")[1]; // Splitting based on file name
            modifiedName = "Comment#" + imageNum;
            
            // Creating bitmap...
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            InputStream inStream = am.open("pappu/" + name);
            // The whole asset is decoded at full size before it is scaled down, so memory use
            // follows the size of the source image.
            Bitmap bitmapN = BitmapFactory.decodeStream(inStream);
            inStream.close();
            
            // Produces exactly 100×100 pixels with filtering, stretching sources that are not
            // square.
            Bitmap image = Bitmap.createScaledBitmap(bitmapN, 100, 100, true);
            
            imageItems.add(new ImageItem(image, modifiedName));
        }
        
		return imageItems;
	}
}
