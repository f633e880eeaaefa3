/*
 * Holds LiveData for the income page. IncomeCallback fills incomeData and bannerList; the vip pair
 * is untyped, and nothing in this class posts to it.
 */
package app.benefit2;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BaseComponent;

import com.cylatia.gongduhaoshu.bean.BannerListBean;
import com.cylatia.gongduhaoshu.bean.IncomeData;

public final class IncomeViewModel extends BaseComponent {
    public final MutableLiveData<IncomeData> incomeData = new MutableLiveData<>();
    public final MutableLiveData<BannerListBean> bannerList = new MutableLiveData<>();
    public final MutableLiveData vipIncomeData = new MutableLiveData<>();
    public final MutableLiveData vipBannerList = new MutableLiveData<>();
}
