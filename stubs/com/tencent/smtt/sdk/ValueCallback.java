// Stand-in for the Tencent X5 web view's com.tencent.smtt.sdk.ValueCallback (not served by the
// registry): as in X5, the platform's callback under X5's name.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
