package app.ad2;

import androidx.lifecycle.MutableLiveData;

import app.network2.ApiClient;
import app.network2.ResultCallback;
import app.ui.DeviceInfo;
import app.viewmodel.BaseComponent;

import com.cylatia.gongduhaoshu.bean.AppUpdateBean;
import com.cylatia.gongduhaoshu.bean.CreateEquipmentResultBean;
import com.cylatia.gongduhaoshu.bean.UserInfoBean;

import java.util.LinkedHashMap;

/**
 * The app-level requests of the start and main screens: this device's registration, the user's
 * info (saved by SessionCallback before the caller's callback) and the latest app version.
 */
public class AppRepository extends BaseComponent {
    public final MutableLiveData<CreateEquipmentResultBean> equipmentResult = new MutableLiveData<>();

    public static void fetchAppVersion(ResultCallback callback) {
        ApiClient.INSTANCE.request("/api/v1/App/GetAppVersion", new LinkedHashMap<>(), AppUpdateBean.class, callback);
    }

    /** A null callback only saves the user. */
    public void fetchUserInfo(ResultCallback callback) {
        ApiClient.INSTANCE.request("/api/v1/User/Info", new LinkedHashMap<>(), UserInfoBean.class, new SessionCallback(1, callback));
    }

    /** Registers this device; the answer (teenage mode, server time) goes to equipmentResult. */
    public void createEquipment() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("equipment_code", DeviceInfo.getDeviceId());
        ApiClient.INSTANCE.request("/api/v1/App/CreateEquipment", params, CreateEquipmentResultBean.class, new ResultCallback() {
            @Override
            public void fail(int code, String msg) {
            }

            @Override
            public void onSuccess(Object data) {
                equipmentResult.postValue((CreateEquipmentResultBean) data);
            }
        });
    }
}
