/*
 * Relays the ad SDK's video playback callbacks to the matching notify methods on one
 * AdActionHandler. The init, loaded, loading, ready and stop callbacks are dropped.
 */
package ads.adapter;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通 媒体播放事件监听
 */
public final class NativeMediaListener implements NativeADMediaListener {
   public final AdActionHandler ad;

   public NativeMediaListener(AdActionHandler ad) {
      this.ad = ad;
   }

   public final void onVideoClicked() {
      this.ad.notifyVideoClicked();
   }

   public final void onVideoCompleted() {
      this.ad.notifyVideoCompleted();
   }

   /**
    * A null error is still reported, using code 80004 and the message "error is null", so the
    * handler always receives an error notice.
    */
   public final void onVideoError(AdError error) {
      if(error != null) {
         this.ad.notifyVideoError(error.getErrorCode(), error.getErrorMsg());
      } else {
         this.ad.notifyVideoError(80004, "error is null");
      }

   }

   public final void onVideoInit() {
   }

   public final void onVideoLoaded(int videoDuration) {
   }

   public final void onVideoLoading() {
   }

   public final void onVideoPause() {
      this.ad.notifyVideoPaused();
   }

   public final void onVideoReady() {
   }

   public final void onVideoResume() {
      this.ad.notifyVideoResumed();
   }

   public final void onVideoStart() {
      this.ad.notifyVideoStarted();
   }

   public final void onVideoStop() {
   }
}
