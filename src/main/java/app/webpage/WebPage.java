package app.webpage;

import android.webkit.WebView;

/** A page that shows its content in a web view. */
public class WebPage {
    public WebView webView;

    public WebPage(WebView webView) {
        this.webView = webView;
    }
}
