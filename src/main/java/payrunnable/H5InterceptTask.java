/*
 * Runnable that runs an Alipay H5 payment for a URL using the PayTask's activity and hands the
 * resulting H5PayResultModel to a callback.
 */
package payrunnable;

import android.app.Activity;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;

import com.alipay.sdk.util.H5PayResultModel;
import app.ui.MathUtils;

public final class H5InterceptTask implements Runnable {
   public final H5PayCallback callback;

   public final PayTask payTask;

   public final String url;

   public final boolean needsSync;

   public H5InterceptTask(PayTask payTask, String url, boolean needsSync, H5PayCallback callback) {
      this.payTask = payTask;
      this.url = url;
      this.needsSync = needsSync;
      this.callback = callback;
   }

   @Override
   public final void run() {
      PayTask payTask = this.payTask;
      Activity activity = payTask.a;
      String url = this.url;
      // Wraps the activity and URL with the fixed tag payInterceptorWithUrl before h5Pay is
      // called.
      com.alipay.sdk.m.w.a context = new com.alipay.sdk.m.w.a(activity, url, "payInterceptorWithUrl");
      // needsSync is forwarded unchanged.
      H5PayResultModel result = payTask.h5Pay(context, url, this.needsSync);
      MathUtils.log("mspl", "inc finished: " + result.getResultCode());
      // The callback runs on whichever thread runs this task, after the result code is logged.
      this.callback.onPayResult(result);
   }
}
