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

   public final void calcDpValue(int type, String incomeMoney, String vipIncomeMoney) {
      e1.e_2.x(incomeMoney, "incomeMoney");
      e1.e_2.x(vipIncomeMoney, "vipIncomeMoney");
      ub.d_2[] params = new ub.d_2[]{new ub.d_2("income_money", incomeMoney), new ub.d_2("vip_income_money", vipIncomeMoney)};
      LinkedHashMap paramMap = vb.w_2.D(params);
      String path = "/api/v1/DpValue/DpValueCalc";
      ResultCallback callback = (ResultCallback)(new ContentCallback(type, 1, this));
      app.network2.ApiClient.instance.request(path, paramMap, GcfBean.class, callback);
   }
}
