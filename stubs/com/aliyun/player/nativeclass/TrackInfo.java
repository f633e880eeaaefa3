// Stand-in for the Aliyun player SDK's com.aliyun.player.nativeclass.TrackInfo (not served by the
// registry): one stream track of a media; the app's code only makes arrays of them.
package com.aliyun.player.nativeclass;

public class TrackInfo {
}
