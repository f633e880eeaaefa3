/*
 * Shows the app version and handles taps on the back arrow, two article links and an update check.
 * One click listener serves all four views and tells them apart by comparing the tapped view with
 * the binding's views.
 */
package com.cylatia.gongduhaoshu.activity.setting;

import android.view.View;

import app.ad2.AppRepository;
import app.binding.AppUpdateDialogBinding;
import app.callback2.ResponseCallback;
import app.checks.AppUtils;
import app.ui.DeviceInfo;
import app.dialog.UpdateDialog;
import app.webview.WebViewOnlyLauncher;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;

import activity.listener.AboutBindingInflater;

/**
 * Function Description：关于我们
 */
public final class AboutActivity extends BaseMVVMActivity<AppUpdateDialogBinding, AppRepository> implements View.OnClickListener {
    public UpdateDialog upgradeDialog;
    
    public AboutActivity() {
	super(AboutBindingInflater.INSTANCE, AppRepository.class);
    }

    @Override
    public void initView() {
	AppUpdateDialogBinding binding = getMBinding();
	if (binding == null) {
	    return;
	}
	binding.titleView.backIv.setOnClickListener(this);
	binding.privacyTv.setOnClickListener(this);
	binding.protectTv.setOnClickListener(this);
	binding.appUpdateTv.setOnClickListener(this);

	// Example: version name 2.1.0 shows as "Ver 2.1.0".
	binding.versionTv.setText("Ver " + DeviceInfo.getVersionName(this));
    }
    
    @Override
    public void initData() {
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void initObserve() {
    }

    @Override
    public void onClick(View v){
	AppUpdateDialogBinding binding = getMBinding();
	// When the binding is null, each comparison is made against null, so no branch matches a real
	// view.
	if (AppUtils.objectsEqual(v, binding == null || binding.titleView == null ? null : binding.titleView.backIv)) {
	    finish();
	} else if (AppUtils.objectsEqual(v, binding == null ? null : binding.privacyTv)) {
	    // Relative paths: article_type 2 opens for the privacy view and 1 for the protect view.
	    WebViewOnlyLauncher.openUrl(this, "/article?article_type=2");
	} else if  (AppUtils.objectsEqual(v, binding == null ? null : binding.protectTv)) {
	    WebViewOnlyLauncher.openUrl(this, "/article?article_type=1");
	} else if  (AppUtils.objectsEqual(v,  binding == null ? null : binding.appUpdateTv)) {
	    checkUpdate();
	}
    }
    
    /*-----------个人方法---------------*/
    /**
     * 检查应用更新
     */
    private void checkUpdate() {
	AppRepository repository = getMVM();
	if (repository == null) {
	    return;
	}
	// With no repository, the update tap does nothing. Otherwise the version response is handed to
	// ResponseCallback.
	repository.fetchAppVersion(new ResponseCallback(this, 6));
    }
}
