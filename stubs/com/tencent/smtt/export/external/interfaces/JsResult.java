// Stand-in for the Tencent X5 web view's com.tencent.smtt.export.external.interfaces.JsResult (not
// served by the registry): the answer to a page's JavaScript dialog; hands on to the platform's.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
  void cancel();

  void confirm();
}
