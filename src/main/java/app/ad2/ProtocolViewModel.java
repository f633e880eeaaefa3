/*
 * Holds the LiveData that ProtocolCallback fills: user info, the protocol URL, the signed flag and
 * failure messages. It starts no requests itself.
 */
package app.ad2;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BaseComponent;
import com.cylatia.gongduhaoshu.bean.UserInfoBean;

public final class ProtocolViewModel extends BaseComponent {

    public final MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();

    public final MutableLiveData<String> protocolUrl = new MutableLiveData<>();

    public final MutableLiveData<Boolean> signed = new MutableLiveData<>();

    public final MutableLiveData<String> errorMsg = new MutableLiveData<>();
}
