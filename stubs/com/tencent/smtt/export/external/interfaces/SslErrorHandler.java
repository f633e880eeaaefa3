// Stand-in for the Tencent X5 web view's
// com.tencent.smtt.export.external.interfaces.SslErrorHandler (not served by the registry): how a
// page load goes on after an SSL error; hands on to the platform's handler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
  void cancel();
}
