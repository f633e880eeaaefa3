package app.ad2;

import androidx.lifecycle.MutableLiveData;

import app.network2.ApiClient;
import app.network2.ResultCallback;
import app.viewmodel.BaseComponent;
import com.cylatia.gongduhaoshu.bean.GoodsInfoDataBean;

import java.util.LinkedHashMap;

/**
 * State of the VIP pay page: the goods shown (posted by CallbackDispatcher kind 3) and the raw pay
 * info the server returns for an order, which the page hands to the chosen pay SDK.
 */
public final class VipViewModel extends BaseComponent {

    public final MutableLiveData<GoodsInfoDataBean> orderResult = new MutableLiveData<>();

    public final MutableLiveData<String> payInfo = new MutableLiveData<>();

    public final void requestBuyVip(int payType, String goodsId) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("goods_id", goodsId);
        params.put("pay_type", payType);
        ApiClient.instance.request("/api/v1/Vip/BuyVip", params, String.class, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                payInfo.postValue((String) data);
            }

            @Override
            public void fail(int code, String msg) {
                app.ui.AppUtils.showToastText(msg);
            }
        });
    }
}
