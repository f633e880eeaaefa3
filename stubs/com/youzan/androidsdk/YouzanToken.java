// Stand-in for the Youzan shop SDK's com.youzan.androidsdk.YouzanToken (not served by the
// registry): the shop session a login yields; the app only hands it to YouzanBrowser.sync.
package com.youzan.androidsdk;

public class YouzanToken {
}
