package com.rensavex.activity;

import android.app.Activity;

/** Base of the ad SDK's full-screen video pages, which its interaction handlers are made for. */
public abstract class TTBaseVideoActivity extends Activity {
}
