// Stand-in for the CityPicker library's city list page. It chooses nothing: opened, it finishes
// at once as cancelled.
package com.lljjcoder.style.citylist;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CityListSelectActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
