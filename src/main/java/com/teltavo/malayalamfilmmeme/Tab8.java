/*
 * Shows every image in the "gold" asset folder as a grid of thumbnails, with tap to share and long
 * press to preview. getData decodes each asset and titles it "Comment#" plus the part of its file
 * name after the first underscore. The click handlers rebuild the asset name from that title
 * alone. A tap decodes the full asset again, saves it as a JPEG under the public Pictures
 * directory and opens a share chooser for it. A long press starts PreviewActivity with the asset
 * name and the folder "gold".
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

public class Tab8 extends Fragment {

    private GridView gridView;
    private GridViewAdapter customGridAdapter;
    private int listCount = 0;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_8, container, false);
        gridView = (GridView) v.findViewById(R.id.gridView);

        try {
            // The adapter gets one item per file in the folder, because getData walks the entire
            // asset listing before the view is returned.
            customGridAdapter = new GridViewAdapter(container.getContext(), R.layout.row_grid, getData(0, 25));
        } catch (IOException e) {
            e.printStackTrace();
        }
        gridView.setAdapter(customGridAdapter);

            /* Image click to share it */
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ImageItem newImg = (ImageItem) customGridAdapter.getItem(position);
                String imgTitle = newImg.getTitle();
                AssetManager am = getResources().getAssets();

                try {
                    // Turns the title back into the asset name: "Comment#7.png" splits to "7.png"
                    // and becomes "image_7.png". Only assets named "image_…" round-trip; for
                    // others am.open throws, and the catch below just logs it.
                    String imgName = "image_" + imgTitle.split("#")[1];
                    InputStream inStream = am.open("gold/" + imgName);
                    Bitmap bitmapToShare = BitmapFactory.decodeStream(inStream);
                    inStream.close();
                    // The ".nomedia" path is made with mkdirs under public Pictures so the share
                    // file has an existing parent.
                    File pictureStorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    File noMedia = new File(pictureStorage, ".nomedia");
                    if (!noMedia.exists()) {
                        noMedia.mkdirs();
                    }
                    // A fixed name is reused, so each share replaces the file written by the
                    // previous one.
                    File file = new File(noMedia, "meme_shared_image.png");
                    if (saveBitmapAsFile(bitmapToShare, file)) {
                        // The same file URI is set as intent data and as EXTRA_STREAM before the
                        // chooser asks which app receives it.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND, Uri.fromFile(file));
                        shareIntent.setType("image/jpeg");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        startActivity(Intent.createChooser(shareIntent, "Share image using"));
                    } else {
                        Toast.makeText(getActivity(), "Sending Error", Toast.LENGTH_LONG).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Writes the bitmap as JPEG at quality 90. The result is false only if opening or
            // closing the file stream raised an IOException.
            private boolean saveBitmapAsFile(Bitmap bitmapToShare, File file) {
                boolean result;
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmapToShare.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    result = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    result = false;
                }
                return result;
            }
        });
        // Returning true consumes the long press, so the share-on-tap listener is not triggered as
        // well.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem newImg = (ImageItem) customGridAdapter.getItem(position);
                String[] findVal = newImg.getTitle().split("#");
                /* here set the value of current image */
                Intent intent = new Intent(getActivity(), PreviewActivity.class);
                // The asset name and the folder travel as two extras and together identify the
                // asset the tap handler would open.
                intent.putExtra("currentImageName", "image_" + findVal[1]);
                intent.putExtra("currentImageActor", "gold");
                startActivity(intent);
                return true;
            }
        });
        return v;
    }

    // prepare our data which we assign to adapter
    private ArrayList getData(int start, int end) throws IOException {
        ArrayList imageItems = new ArrayList<>();
        String[] fileNames = new String[0];
        AssetManager am = getResources().getAssets();
        try {
            fileNames = am.list("gold");
        } catch (IOException e) {
            e.printStackTrace();
        }
        InputStream inStream;
        for (int i = 0; i < fileNames.length; i++) {
            String name = fileNames[i];
            // Takes the segment after the first underscore, so "image_7.png" yields "7.png". With
            // no underscore the index is out of range and the exception is not caught here.
            String imageNum = name.split("_")[1];
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            inStream = am.open("gold/" + name);

            Bitmap bitmap = BitmapFactory.decodeStream(inStream);
            inStream.close();
            // Thumbnails are always scaled with filtering to a fixed 100x100, even for non-square
            // sources.
            Bitmap bitmapN = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            imageItems.add(new ImageItem(bitmapN, "Comment#" + imageNum));
        }
        return imageItems;
    }

}
