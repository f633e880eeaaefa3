/*
 * Delivers replies to a GcfViewModel. Kind 0 posts a ResultBean to result, kind 1 posts a change
 * history to changeHistory, and any other kind posts a GcfBean to gcfInfo. Failures are only
 * logged, except kind 0, which also shows the message as a toast.
 */
package app.ad2;

import com.cylatia.gongduhaoshu.bean.GcfBean;
import com.cylatia.gongduhaoshu.bean.GcfChangeHistoryBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;

import app.core.AppLog;
import app.network2.ResultCallback;
import app.core.YuanPriceUtils;
import app.util.JsonBuilder;

public final class GcfCallback implements ResultCallback {

   /**
    * Any value other than 0 or 1 takes the GcfBean branch in both onSuccess and fail.
    */
   public final int kind;
   public final GcfViewModel viewModel;

   public GcfCallback(GcfViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public void onSuccess(Object result) {
      int kind = this.kind;
      GcfViewModel viewModel = this.viewModel;
      switch (kind) {
         case 0:
            ResultBean resultBean = (ResultBean)result;
            app.checks.AppUtils.checkNotNullParameter(resultBean, "clazz");
            viewModel.result.postValue(resultBean);
            break;
         case 1:
            GcfChangeHistoryBean history = (GcfChangeHistoryBean)result;
            app.checks.AppUtils.checkNotNullParameter(history, "clazz");
            viewModel.changeHistory.postValue(history);
            break;
         default:
            GcfBean gcf = (GcfBean)result;
            app.checks.AppUtils.checkNotNullParameter(gcf, "clazz");
            // This fills gcfInfo. It is separate from dpValueResult, which ContentCallback kind 1
            // fills for calcDpValue.
            viewModel.gcfInfo.postValue(gcf);
      }

   }

   @Override
   public void fail(int code, String msg) {
      switch (this.kind) {
         case 0:
            app.checks.AppUtils.checkNotNullParameter(msg, "msg");
            // Only kind 0 shows the error to the user.
            ui.ToastUtils.showToastText(msg);
            boolean resultLogEnabled = AppLog.enabled;
            JsonBuilder.log("", code, " msg:", msg);
            break;
         case 1:
            app.checks.AppUtils.checkNotNullParameter(msg, "msg");
            boolean historyLogEnabled = AppLog.enabled;
            JsonBuilder.log("", code, " msg:", msg);
            break;
         default:
            app.checks.AppUtils.checkNotNullParameter(msg, "msg");
            boolean gcfLogEnabled = AppLog.enabled;
            JsonBuilder.log("getGef error:", code, " msg:", msg);
      }

   }
}
