/*
 * Posts the income page's banner list or income data into an IncomeViewModel, chosen by type: 0
 * means banners and any other value means income data. Banner failures are ignored, and income
 * failures are only logged.
 */
package app.benefit2;

import com.cylatia.gongduhaoshu.bean.BannerListBean;
import com.cylatia.gongduhaoshu.bean.IncomeData;

import app.logs.CodeLogger;
import app.network2.ResultCallback;

public final class IncomeCallback implements ResultCallback {
    public final int type;
    public final IncomeViewModel viewModel;

    public IncomeCallback(IncomeViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        switch (type) {
            case 0: {
                BannerListBean clazz = (BannerListBean) result;
                this.viewModel.bannerList.postValue(clazz);
                return;
            }
            default: {
                // The cast requires the request to have been made for IncomeData.
                IncomeData clazz = (IncomeData) result;
                this.viewModel.incomeData.postValue(clazz);
                return;
            }
        }
    }

    @Override
    public void fail(int code, String msg) {
        switch (type) {
            case 0:
                return;
            default:
                CodeLogger.log("getVipIncomeData code:", code, " msg:", msg);
                return;
        }
    }
}
