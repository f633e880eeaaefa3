// Stand-in for the Tencent X5 web view's
// com.tencent.smtt.export.external.interfaces.JsPromptResult (not served by the registry): the
// answer to a page's JavaScript prompt.
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
}
