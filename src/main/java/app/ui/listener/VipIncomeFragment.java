/*
 * Lists a logged-in user's VIP income records of one type. initViews requests the log from the
 * server into the view model. initData observes the view model's data and hands updates to a
 * CallbackAdapter, and initListeners sets up the RecyclerView and its adapter. onShow repeats the
 * request each time the page is shown, so the list is fetched again on every show.
 */
package app.ui.listener;

import android.os.BaseBundle;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ad2.ContentCallback;
import app.benefit2.IncomeViewModel;
import app.binding.VipIncomeBinding;
import app.callback2.CallbackAdapter;
import collections.MapUtils;
import app.network2.ApiClient;
import app.tuple.KeyValuePair;
import app.viewmodel.BaseFragment;

import com.cylatia.gongduhaoshu.bean.AccountDetailListBean;

import listitem.AccountDetailAdapter;

import java.util.LinkedHashMap;

public final class VipIncomeFragment extends BaseFragment<VipIncomeBinding, IncomeViewModel> {
    public static final int DEFAULT_INCOME_TYPE = 0;
    public AccountDetailAdapter adapter;

    public VipIncomeFragment() {
        super(null, null);
    }

    @Override // app.viewmodel.BaseFragment
    public final void initViews() {
        // Nothing is requested when checkLogin returns false.
        if (!checkLogin(false)) {
            return;
        }
        BaseBundle arguments = getArguments();
        // Without arguments the type is 2, while a bundle lacking type gives 0 from getInt. The
        // same type is also handed to ContentCallback.
        int incomeType = arguments != null ? arguments.getInt("type") : 2;
        IncomeViewModel incomeViewModel = (IncomeViewModel) this.viewModel;
        if (incomeViewModel != null) {
            LinkedHashMap params = MapUtils.linkedMapOf(new KeyValuePair[]{
                    new KeyValuePair("income_type", incomeType)});
            ApiClient.INSTANCE.request("/api/v1/Vip/VipIncomeLog", params, AccountDetailListBean.class,
                    new ContentCallback(incomeType, 4, incomeViewModel));
        }
    }

    @Override // app.viewmodel.BaseFragment
    public final void initData() {
        IncomeViewModel incomeViewModel = (IncomeViewModel) this.viewModel;
        if (incomeViewModel != null) {
            LiveData vipIncomeData = incomeViewModel.vipIncomeData;
            // Observed with the fragment itself as owner, not the view lifecycle, so the observer
            // lasts as long as the fragment.
            vipIncomeData.observe(this, new LiveDataObserver(8, new CallbackAdapter(this, 15)));
        }
    }

    @Override // app.viewmodel.BaseFragment
    public final void onShow() {
        initViews();
    }

    @Override // app.viewmodel.BaseFragment
    public final void initListeners() {
        VipIncomeBinding vipIncomeBinding = (VipIncomeBinding) this.binding;
        if (vipIncomeBinding == null) {
            return;
        }
        RecyclerView recyclerView = vipIncomeBinding.recyclerView;
        recyclerView.setNestedScrollingEnabled(false);
        this.adapter = new AccountDetailAdapter();
        // Orientation 1 is vertical, and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        recyclerView.setAdapter(this.adapter);
    }
}
