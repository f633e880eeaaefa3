/*
 * Customer-service screen: it sets the title, closes on back, and sends taps on the buttons layout
 * to GuideClickListener. initObserve observes the shared WebRepository.changes LiveData for as
 * long as this activity is alive. The public static methods are the entry points that the listener
 * and observer objects call; each forwards to a private handler.
 */
package com.cylatia.gongduhaoshu.activity.setting;

import android.view.View;

import app.ad2.CommonApi;
import app.ad2.WebRepository;
import app.binding.BottomButtonsBinding;
import app.callback2.CallbackAdapter;
import app.callback4.ObserverCallback;
import app.checks.AppUtils;
import app.ui.listeners.GuideClickListener;
import app.ui.listeners.ViewClickListener;
import app.viewmodel.BaseComponent;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;

import kotlin.jvm.functions.Function1;

import activity.listener.ClienteleServicesBindingInflater;

public final class ClienteleServicesActivity extends BaseMVVMActivity<BottomButtonsBinding, BaseComponent> {
    public ClienteleServicesActivity() {
        super(ClienteleServicesBindingInflater.INSTANCE, BaseComponent.class);
    }
    
    @Override
    public void initData() {
    }

    @Override
    public void initObserve() {
        // changes is a static LiveData in WebRepository, so other screens may emit on it. Passing
        // this as the lifecycle owner removes the observer when the activity is destroyed.
        WebRepository.changes.observe(this, new ObserverCallback(13, new CallbackAdapter(this, 5)));
    }

    @Override
    public void initView() {
        BottomButtonsBinding binding = getMBinding();
        if (binding == null) {
            return;
        }
        binding.titleView.titleTv.setText("客服");
        binding.titleView.backIv.setOnClickListener(new ViewClickListener(this, 6));
        // The whole buttons layout is one click target; its handling lives in GuideClickListener,
        // not in this class.
        binding.buttonsLayout.setOnClickListener(new GuideClickListener(2));
    }

    /**
     * Public bridge so ViewClickListener can reach the private back handler.
     */
    public static void onBackClick(ClienteleServicesActivity activity, View view) {
        backClicked(activity, view);
    }

    public static void onObserved(Function1 function, Object value) {
        invokeObserver(function, value);
    }

    public static void onServiceClick(View view) {
        serviceClicked(view);
    }

    private static final void invokeObserver(Function1 tmp0, Object obj) {
        AppUtils.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void backClicked(ClienteleServicesActivity this$0, View v) {
        AppUtils.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    private static final void serviceClicked(View v) {
        // Asks CommonApi for the default customer service, passing null and this screen's class
        // name.
        CommonApi.getDefaultCustomerService(null, "ClienteleServicesActivity");
    }

    /** Hands an observed value to the observer function. */
    public static void dispatchObserved(kotlin.jvm.functions.Function1 function1, Object obj) {
        function1.invoke(obj);
    }
}
