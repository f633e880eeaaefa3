package payrunnable;

import android.app.Activity;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;

import biz.BizContext;
import model.H5Result;
import app.ui.MathUtils;

/**
 * Runs an H5 pay for url on whatever thread runs this task, then hands the result to callback.
 */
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
      Activity activity = PayTask.a(payTask);
      String url = this.url;
      // The business context carries the url and the "payInterceptorWithUrl" operation name.
      BizContext context = new BizContext(activity, url, "payInterceptorWithUrl");
      H5Result result = payTask.h5Pay(context, url, this.needsSync);
      // A null result throws here, and callback is then never called.
      MathUtils.log("mspl", "inc finished: " + result.resultCode);
      this.callback.onPayResult(result);
   }
}
