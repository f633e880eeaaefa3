/*
 * Holds the LiveData for the GCF screen and starts the DP value calculation. GcfCallback fills
 * gcfInfo, changeHistory and result, while ContentCallback fills dpValueResult.
 */
package app.ad2;

import androidx.lifecycle.MutableLiveData;

import com.cylatia.gongduhaoshu.bean.GcfBean;

import java.util.LinkedHashMap;

import app.network2.ResultCallback;
import app.viewmodel.BaseComponent;

public final class GcfViewModel extends BaseComponent {

   public final MutableLiveData gcfInfo = new MutableLiveData();
   public final MutableLiveData dpValueResult = new MutableLiveData();
   public final MutableLiveData changeHistory;
   public final MutableLiveData result = new MutableLiveData();

   public GcfViewModel() {
      MutableLiveData liveData = new MutableLiveData();
      this.changeHistory = liveData;
   }

   /**
    * Both amounts are sent as the given strings. The GcfBean reply is stamped with type and posted
    * to dpValueResult, and a failure is logged as a calDpValue error.
    */
   public final void calcDpValue(int type, String incomeMoney, String vipIncomeMoney) {
      app.checks.AppUtils.checkNotNullParameter(incomeMoney, "incomeMoney");
      app.checks.AppUtils.checkNotNullParameter(vipIncomeMoney, "vipIncomeMoney");
      app.tuple.KeyValuePair[] params = new app.tuple.KeyValuePair[]{new app.tuple.KeyValuePair("income_money", incomeMoney), new app.tuple.KeyValuePair("vip_income_money", vipIncomeMoney)};
      LinkedHashMap paramMap = collections.MapUtils.linkedMapOf(params);
      String path = "/api/v1/DpValue/DpValueCalc";
      ResultCallback callback = (ResultCallback)(new ContentCallback(type, 1, this));
      app.network2.ApiClient.instance.request(path, paramMap, GcfBean.class, callback);
   }
}
