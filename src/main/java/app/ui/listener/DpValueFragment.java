/*
 * Fragment that shows the user's DP value with an exchange action, or a login prompt when no one
 * is logged in. onShow switches between the body and the login layout on every show; for a
 * logged-in user it requests the value from /api/v1/DpValue/MyDpValue and fetches an article only
 * while the notice text is still empty. initData wires the exchange button and observes the view
 * model's gcfInfo, so results reach the fragment through a CallbackAdapter; initListeners wires
 * the login button.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.cylatia.gongduhaoshu.bean.GcfBean;

import app.binding.CoinExchangeBinding2;
import app.callback2.CallbackAdapter;
import app.ad2.GcfCallback;
import app.ad2.GcfViewModel;
import app.ad2.WebRepository;
import app.ad2.CommonApi;
import app.income.PayloadCallback;
import app.network2.ApiClient;
import app.viewmodel.BaseFragment;

import java.util.LinkedHashMap;

public final class DpValueFragment extends BaseFragment<CoinExchangeBinding2, GcfViewModel> {
    /**
     * Read by LiveDataObserver in its mode 0 branch, the mode this fragment registers with.
     */
    public static final int observerId = 0;

    public DpValueFragment() {
        super(BuildTogetherBindingInflater.INSTANCE, GcfViewModel.class);
    }

    @Override
    public final void onShow() {
        // Visibility values are the View constants: 0 is VISIBLE, 8 is GONE.
        if (checkLogin(false)) {
            CoinExchangeBinding2 binding = this.binding;
            View view = binding != null ? binding.bodyLl : null;
            if (view != null) {
                view.setVisibility(0);
            }
            CoinExchangeBinding2 binding2 = binding;
            View loginView = binding2 != null ? binding2.loginLl : null;
            if (loginView != null) {
                loginView.setVisibility(8);
            }
            GcfViewModel gcfViewModel = viewModel;
            // Skipped when the view model is null; the response goes to a GcfCallback built on
            // that view model.
            if (gcfViewModel != null) {
                ApiClient.INSTANCE.request("/api/v1/DpValue/MyDpValue", new LinkedHashMap<>(), GcfBean.class, new GcfCallback(gcfViewModel, 2));
            }
            CoinExchangeBinding2 binding3 = binding;
            CharSequence text = null;
            if (binding3 != null) {
                TextView textView = binding3.noticeTv;
                if (textView != null) {
                    text = textView.getText();
                }
            }
            // Any non-empty notice text stops the article request, so once the notice is filled,
            // later shows do not fetch it again.
            if (!TextUtils.isEmpty(text)) {
                return;
            }
            CommonApi companion = WebRepository.api;
            CommonApi.getArticleInfo(18, new PayloadCallback(this, 1));
            return;
        }
        CoinExchangeBinding2 binding4 = binding;
        View view2 = binding4 != null ? binding4.bodyLl : null;
        if (view2 != null) {
            view2.setVisibility(8);
        }
        CoinExchangeBinding2 binding5 = binding;
        LinearLayout linearLayout2 = binding5 != null ? binding5.loginLl : null;
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(0);
        }
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        CoinExchangeBinding2 binding = this.binding;
        if (binding != null) {
            View button = binding.exchangeBtn;
            if (button != null) {
                button.setOnClickListener(new ClickListener(this, 1));
            }
        }
        GcfViewModel gcfViewModel = viewModel;
        if (gcfViewModel != null) {
            LiveData liveData = gcfViewModel.gcfInfo;
            if (liveData != null) {
                CallbackAdapter callbackAdapter = new CallbackAdapter(this, 12);
                // LiveDataObserver mode 0 forwards each gcfInfo value unchanged to the
                // CallbackAdapter, and passing the fragment as owner ties the subscription to its
                // lifecycle.
                liveData.observe(this, new LiveDataObserver(0, callbackAdapter));
            }
        }
    }

    @Override
    public final void initListeners() {
        CoinExchangeBinding2 binding = this.binding;
        if (binding != null) {
            View button = binding.loginBt;
            if (button != null) {
                button.setOnClickListener(new ClickListener(this, 0));
            }
        }
    }
}
