/*
 * Closes a TTDelegateActivity once a permission request finishes. Both grant and denial log the
 * outcome, submit a no-op task to TaskExecutor and finish the activity. The denied permission name
 * only appears in the log.
 */
package permission2;

import com.lorradex.al.PermissionCallback;
import com.lorradex.kgt.LogUtil;
import executor.TaskExecutor;
import com.bytedance.msdk.api.activity.TTDelegateActivity;

public final class PermissionResultCallback extends PermissionCallback {
   public final TTDelegateActivity activity;

   public PermissionResultCallback(TTDelegateActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onGranted() {
      LogUtil.log("TMe", "-------=----- onGranted");
      TaskExecutor.execute(new NoOpRunnable());
      // Finishing on both paths means the delegate activity never stays open after a result
      // arrives.
      this.activity.finish();
   }

   @Override
   public final void onDenied(String name) {
      LogUtil.log("TMe", "-------=----- onDenied: " + String.valueOf(name));
      "android.permission.READ_PHONE_STATE".equals(name);
      TaskExecutor.execute(new NoOpRunnable());
      this.activity.finish();
   }
}
