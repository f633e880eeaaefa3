package app.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui2.MessageHandler;

/**
 * A web view that gives up on a page still loading after timeoutMs: its handler's message 1 stops
 * the load and clears the page.
 */
public class LoadingWebView extends WebView {
    public long timeoutMs = 15000;
    public final MessageHandler timeoutHandler = new MessageHandler(this);

    public LoadingWebView(Context context) {
        this(context, null);
    }

    public LoadingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                timeoutHandler.removeMessages(1);
                timeoutHandler.sendEmptyMessageDelayed(1, timeoutMs);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                timeoutHandler.removeMessages(1);
            }
        });
    }
}
