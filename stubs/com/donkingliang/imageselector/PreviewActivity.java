// Stand-in for the ImageSelector library's image preview page: f is its top bar, g its bottom
// bar, j whether the bars show; f(boolean) shows or hides the status bar with them.
package com.donkingliang.imageselector;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class PreviewActivity extends AppCompatActivity {
    public View f;
    public View g;
    public boolean j = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        f = new LinearLayout(this);
        g = new LinearLayout(this);
        root.addView(f);
        root.addView(g);
        setContentView(root);
    }

    public void f(boolean visible) {
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
