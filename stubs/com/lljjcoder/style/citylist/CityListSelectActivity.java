// Stand-in for the CityPicker library's city list page. It chooses nothing: opened, it finishes
// at once as cancelled. e, f, g and h are the list page's adapter, pinyin helper, city list and
// city order, read by the app's city search watcher; the list stays empty here.
package com.lljjcoder.style.citylist;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Comparator;

import app.city.CityItem;
import app.citylist.CityAdapter;
import app.citylist.PinyinHelper;

public class CityListSelectActivity extends AppCompatActivity {
    public CityAdapter e;
    public PinyinHelper f;
    public ArrayList<CityItem> g = new ArrayList<>();
    public Comparator h;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e = new CityAdapter();
        f = new PinyinHelper();
        // The list's order: "@" (current city) first, "#" last, else by index letter.
        h = (a, b) -> {
            String l = ((CityItem) a).letter, r = ((CityItem) b).letter;
            if (l.equals(r)) return 0;
            if (l.equals("@") || r.equals("#")) return -1;
            if (l.equals("#") || r.equals("@")) return 1;
            return l.compareTo(r);
        };
        e.items = g;
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
