package com.bytedance.msdk.api.activity;

import android.app.Activity;

/**
 * Stand-in for the Pangle mediation SDK's delegate activity, which asks for permissions on the
 * SDK's behalf; the app's callbacks only finish it.
 */
public class TTDelegateActivity extends Activity {
}
