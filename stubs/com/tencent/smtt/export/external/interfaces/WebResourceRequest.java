// Stand-in for the Tencent X5 web view's
// com.tencent.smtt.export.external.interfaces.WebResourceRequest (not served by the registry): the
// request a page is about to load.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
  Uri getUrl();
}
