package app.web;

/** An action run on a web view's thread; action 1 clears a page whose loading timed out. */
public final class WebViewTask implements Runnable {
    public final LoadingWebView webView;
    public final int action;

    public WebViewTask(LoadingWebView webView, int action) {
        this.webView = webView;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 1) {
            webView.loadUrl("about:blank");
        }
    }
}
