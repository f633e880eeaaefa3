// Stand-in for the Baidu OAuth SDK's sign-in web page. Nothing is loaded here: opened, it
// finishes at once as cancelled. f records that a sign-in result was delivered.
package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;
import android.os.Bundle;

public class WebViewActivity extends Activity {
    public boolean f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!f) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
