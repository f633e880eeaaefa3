/*
 * Routes the reply of each benefit-page request into the matching LiveData on a BenefitViewModel,
 * picking the branch by the integer type fixed at construction. BenefitViewModel creates one
 * instance per request, with the type that matches the bean class it asked ApiClient for, so
 * onSuccess can cast the result without checking. Most failures only log. The new-user request
 * also posts a failure marker so its observers learn of it.
 */
package app.benefit2;

import com.cylatia.gongduhaoshu.bean.ActivityBlockListDataBean;
import com.cylatia.gongduhaoshu.bean.BannerListBean;
import com.cylatia.gongduhaoshu.bean.DailyBenefitDataBean;
import com.cylatia.gongduhaoshu.bean.IncomeData;
import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataBean;
import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataObserverBean;
import com.cylatia.gongduhaoshu.bean.ReadBookBenefitDataBean;

import app.core.AppLog;
import app.core.UserKeyManager;
import app.logs.CodeLogger;
import app.network2.ResultCallback;

public final class BenefitCallback implements ResultCallback {
    /**
     * Selects the branch in both methods: 0 is activity blocks, 1 banners, 2 daily, 3 income, 4
     * new-user, and any other value read-book. It must agree with the bean class passed to the
     * request, or the cast in onSuccess throws ClassCastException.
     */
    public final int type;
    public final BenefitViewModel viewModel;

    public BenefitCallback(BenefitViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.type) {
            case 0: {
                ActivityBlockListDataBean clazz = (ActivityBlockListDataBean) result;
                // postValue works from any thread and hands the value to observers on the main
                // thread.
                this.viewModel.activityBlockList.postValue(clazz);
                return;
            }
            case 1: {
                BannerListBean clazz = (BannerListBean) result;
                this.viewModel.bannerList.postValue(clazz);
                return;
            }
            case 2: {
                DailyBenefitDataBean clazz = (DailyBenefitDataBean) result;
                this.viewModel.dailyBenefit.postValue(clazz);
                // Called after both success and failure of the daily request, so it runs whatever
                // the outcome.
                UserKeyManager.refreshIfNeeded(null);
                return;
            }
            case 3: {
                IncomeData clazz = (IncomeData) result;
                this.viewModel.incomeData.postValue(clazz);
                return;
            }
            case 4: {
                NewUserBenefitDataBean clazz = (NewUserBenefitDataBean) result;
                // On success the bean is wrapped with code 0. fail posts the same wrapper with
                // null data and the error code, so observers tell the two apart by the code.
                this.viewModel.newUserBenefit.postValue(new NewUserBenefitDataObserverBean(clazz, 0));
                return;
            }
            default: {
                ReadBookBenefitDataBean clazz = (ReadBookBenefitDataBean) result;
                this.viewModel.readBookBenefit.postValue(clazz);
                return;
            }
        }
    }

    @Override
    public final void fail(int code, String msg) {
        switch (this.type) {
            case 0:
                CodeLogger.log("getActivityBlockList code:", code, " -msg:", msg);
                return;
            case 1:
                // Banner failures are dropped without logging or posting anything.
                return;
            case 2:
                AppLog.logError("getReadBookBenefitData code:" + code + " -msg:" + msg);
                UserKeyManager.refreshIfNeeded(null);
                return;
            case 3:
                CodeLogger.log("income data:", code, " -msg:", msg);
                return;
            case 4:
                this.viewModel.newUserBenefit.postValue(new NewUserBenefitDataObserverBean(null, code));
                CodeLogger.log("getNewUserBenefitData code:", code, " -msg:", msg);
                return;
            default:
                CodeLogger.log("getReadBookBenefitData code:", code, " -msg:", msg);
                return;
        }
    }
}
