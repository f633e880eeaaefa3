/*
 * Forwards a permission result to PermissionNotifier under the tag given at construction, then
 * finishes the delegate activity. Grant and denial both end with `finish`.
 */
package permission2;

import com.lorradex.al.PermissionCallback;
import com.lorradex.al.PermissionNotifier;
import com.bytedance.msdk.api.activity.TTDelegateActivity;

public final class PermissionTagCallback extends PermissionCallback {
   public final TTDelegateActivity activity;
   public final String tag;

   public PermissionTagCallback(TTDelegateActivity activity, String tag) {
      this.activity = activity;
      this.tag = tag;
   }

   @Override
   public final void onGranted() {
      PermissionNotifier.notifyGranted(this.tag);
      this.activity.finish();
   }

   @Override
   public final void onDenied(String name) {
      // The denied permission name is passed along with the tag, so listeners learn which
      // permission was refused.
      PermissionNotifier.notifyDenied(this.tag, name);
      this.activity.finish();
   }
}
