// Stand-in for the ImageSelector library's picker page. It picks nothing: opened, it finishes at
// once as cancelled. l holds the scanned image folders, h is the folder list, u records that the
// folder list was set up, C holds the paths selected before, to select again once. y: the first
// folder shows the camera entry; j is the picture grid; m opens a folder in it.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.selector.adapter.ImageGridAdapter;
import app.selector.entity.ImageFolder;

public class ImageSelectorActivity extends AppCompatActivity {
    public ArrayList l;
    public RecyclerView h;
    public boolean u;
    public ArrayList C;
    public boolean y;
    public ImageGridAdapter j;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h = new RecyclerView(this);
        setContentView(h);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /** Shows how many images are selected. */
    public void n(int count) {
        setTitle(String.valueOf(count));
    }

    /** Shows the folder's pictures in the grid. */
    public void m(ImageFolder folder) {
        if (j != null) {
            j.images = folder.images;
            j.notifyDataSetChanged();
        }
    }
}
