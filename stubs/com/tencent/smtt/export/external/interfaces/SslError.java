// Stand-in for the Tencent X5 web view's com.tencent.smtt.export.external.interfaces.SslError (not
// served by the registry): an SSL error of a page load; the app's code only passes it on.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
