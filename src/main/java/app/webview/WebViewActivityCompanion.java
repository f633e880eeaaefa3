package app.webview;

/**
 * The companion of WebViewActivity (its static side); pages open it through its intent extras.
 */
public final class WebViewActivityCompanion {
}
