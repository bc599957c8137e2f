/*
 * Lists every file in the "Images" save folder, newest first, and shows them in a grid whose taps
 * open ShowYourSnap_Image on the tapped file's path. The list is rebuilt in onResume, not
 * onCreate, so the grid reflects the folder each time the screen comes back. The click listener
 * and the adapter share mImagePaths, so a grid position is also an index into that list.
 */
package com.dralelor.mirroreffectimage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dralelor.mirroreffectimage.utility.ImageUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Grid of the pictures saved by Second_Image_set_Activity; a tap shows one in ShowYourSnap_Image.
 */
public class Act_YourSnapsImages extends AppCompatActivity {

    GridView mGridView;
    ArrayList<String> mImagePaths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_snaps_images);
        mGridView = (GridView) findViewById(R.id.your_snaps_grid);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Act_YourSnapsImages.this, ShowYourSnap_Image.class);
                // The position indexes the list built in the latest onResume, which is the same
                // list the current adapter was given.
                intent.putExtra("imgPath", mImagePaths.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, so a picture deleted in ShowYourSnap_Image disappears.
        mImagePaths = new ArrayList<String>();
        // listFiles returns null when the folder cannot be listed; the grid is then empty rather
        // than failing.
        File[] files = ImageUtility.getInstance().getSaveFolder("Images").listFiles();
        if (files != null) {
            for (File file : files) {
                mImagePaths.add(file.getAbsolutePath());
            }
        }
        // File names carry the save time, so this puts the newest first.
        Collections.sort(mImagePaths, Collections.<String>reverseOrder());
        // Each cell is a third of the screen width: for example, 1080 px wide gives 360 px cells.
        int imageWidth = getResources().getDisplayMetrics().widthPixels / 3;
        // A new adapter is set each time, so the old one and its list are dropped.
        mGridView.setAdapter(new QuoteBKGridImageAdapter(this, mImagePaths, imageWidth));
    }
}
