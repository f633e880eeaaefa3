/*
 * Lets a user pick a province, city and district and optionally enter an invite code, then posts
 * both to the server. initView fills the area label from the stored user, shows the invite row
 * only when that user allows it, and wires the click and focus listeners. initObserve registers
 * the area-picker launcher, subscribes to LocationEvent and observes the view model's user data.
 * Picker results go through areaResultReceived and events through areaChanged; both write the four
 * area fields and refresh the label. The complete handler then sends those fields, but only if the
 * label is non-empty.
 */
package com.cylatia.gongduhaoshu.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;

import app.analytics.PageClickTracker;
import app.benefit2.SetSettingCallback;
import app.benefit2.UserViewModel;
import app.binding.InviteCodeBinding2;
import app.callback2.CallbackAdapter;
import app.callback4.ObserverCallback;
import app.callbacks.WelcomeBindingInflater;
import app.callbacks.WelcomeClickListener;
import app.callbacks.WelcomeFocusListener;
import app.callbacks.WelcomeResultCallback;
import app.checks.AppUtils;
import core.EventDispatcher;
import app.core.PreferenceStore;
import ui.ToastUtils;
import app.income.ClickDispatcher;
import app.network2.ApiClient;
import event.LocationEvent;

import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity;
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.UserBean;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

import app.tuple.KeyValuePair;
import collections.MapUtils;

/**
 * Function Description：欢迎页 的 activity
 */

public final class WelcomeActivity extends BaseMVVMActivity<InviteCodeBinding2, UserViewModel> {
	/**
	 * Assigned in initObserve; setAreaClicked throws through throwUninitialized if a click arrives
	 * before that.
	 */
	private ActivityResultLauncher<Intent> resultLauncher;
	/**
	 * The area fields start as "" so the "-" joins and the non-null checks in finishClicked have
	 * values before any picker result or event. districtCode is never filled from the stored user,
	 * so it stays "" until a picker result or LocationEvent sets it, and that is what gets sent as
	 * ad_code.
	 */
	private String province = "";
	private String city = "";
	private String district = "";
	private String districtCode = "";
	public WelcomeActivity() {
		super(WelcomeBindingInflater.INSTANCE, UserViewModel.class);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void initView() {
		InviteCodeBinding2 binding = getMBinding();
		if (binding == null) {
			return;
		}
		{
			UserBean user = PreferenceStore.getUser();
			// Prefill only when the stored province is non-empty. Null parts become "", so
			// province "Guangdong", null city and district "Nanshan" give "Guangdong--Nanshan".
			if (!TextUtils.isEmpty(user == null ? null : user.getProvince())) {
				UserBean provinceUser = PreferenceStore.getUser();
				String province = provinceUser == null ? null : provinceUser.getProvince();
				this.province = province == null ? "" : province;
				UserBean cityUser = PreferenceStore.getUser();
				String city1 = cityUser == null ? null : cityUser.getCity();
				this.city = city1 == null ? "" : city1;
				UserBean districtUser = PreferenceStore.getUser();
				String district1 = districtUser == null ? null : districtUser.getDistrict();
				this.district = district1 == null ? "" : district1;
				String areaStr = this.province + "-" + this.city + "-" + this.district;
				binding.areaTv.setText(areaStr);
			}
			UserBean userBean = PreferenceStore.getUser();
			View inviteLl = binding.inviteLl;
			// A null stored user hides the invite row, as does is_show_invite being false.
			if (userBean != null && userBean.is_show_invite()) {
				inviteLl.setVisibility(View.VISIBLE);
			} else {
				inviteLl.setVisibility(View.GONE);
			}
			binding.skipTv.setOnClickListener(new WelcomeClickListener(this, 0));
			binding.areaLl.setOnClickListener(new WelcomeClickListener(this, 1));
			binding.inviteCodeTv.setOnFocusChangeListener(new WelcomeFocusListener());
			binding.completeTv.setOnClickListener(new ClickDispatcher(3, binding, this));
		}
	}

	@Override
	public void initData() {
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void initObserve() {
		// The Activity Result API requires registration before the activity is started, so the
		// launcher is created here rather than on click.
		ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WelcomeResultCallback(this));
		AppUtils.requireNotNull(registerForActivityResult, "registerForActivityResult(...)");
		this.resultLauncher = registerForActivityResult;
		// A LocationEvent updates the area the same way a picker result does. WelcomeResultCallback
		// serves both paths.
		getRxBusList().add(EventDispatcher.getInstance().createObservable(LocationEvent.class).subscribe(new WelcomeResultCallback(this)));
		UserViewModel userViewModel = getMVM();
		if (userViewModel != null) {
			LiveData userLiveData = userViewModel.userLiveData;
			if (userLiveData != null) {
				// Bound to this activity's lifecycle, so the observer gets values only while the
				// screen is active and is removed when it is destroyed.
				userLiveData.observe(this, new ObserverCallback(10, new CallbackAdapter(this, 3)));
			}
		}
	}

	@Override
	public String analyticsPageName() {
		return "loginWelcomePage";
	}

	/**
	 * These public static methods are the entry points for the listener and callback objects; each
	 * one only forwards its arguments to the matching private handler.
	 */
	public static void onInviteCodeFocus(View view, boolean hasFocus) {
		inviteCodeFocusChanged(view, hasFocus);
	}

	public static void onFinishClick(InviteCodeBinding2 binding, WelcomeActivity activity, View view) {
		finishClicked(binding, activity, view);
	}

	public static void onSkipClick(WelcomeActivity activity, View view) {
		skipClicked(activity, view);
	}

	public static void onAreaEvent(WelcomeActivity activity, LocationEvent event) {
		areaChanged(activity, event);
	}

	public static void onObserved(Function1 function, Object value) {
		invokeObserver(function, value);
	}

	public static void onAreaResult(WelcomeActivity activity, ActivityResult result) {
		areaResultReceived(activity, result);
	}

	public static void onSetAreaClick(WelcomeActivity activity, View view) {
		setAreaClicked(activity, view);
	}

	private static final void areaResultReceived(WelcomeActivity this$0, ActivityResult result) {
		AppUtils.checkNotNullParameter(this$0, "this$0");
		// -1 is Activity.RESULT_OK; a cancelled picker leaves every field and the label unchanged.
		if (result.getResultCode() == -1) {
			Intent data = result.getData();
			if (data != null) {
				String it1 = data.getStringExtra("province");
				// An extra that is missing keeps the current value, so a result carrying only a
				// province changes only the province.
				this$0.province = it1 == null ? this$0.province : it1;
				String it2 = data.getStringExtra("city");
				this$0.city = it2 == null ? this$0.city : it2;
				String it3 = data.getStringExtra("district");
				this$0.district = it3 == null ? this$0.district : it3;
				String it4 = data.getStringExtra("districtCode");
				this$0.districtCode = it4 == null ? this$0.districtCode : it4;
				// If the province is still empty, the label keeps its old text.
				if (!TextUtils.isEmpty(this$0.province)) {
					InviteCodeBinding2 binding2 = this$0.getMBinding();
					TextView textView = binding2 == null ? null : binding2.areaTv;
					if (textView != null) {
						textView.setText(this$0.province + "-" + this$0.city + "-" + this$0.district);
					}
				}
			}
		}
	}

	private static final void areaChanged(WelcomeActivity this$0, LocationEvent data) {
		AppUtils.checkNotNullParameter(this$0, "this$0");
		AppUtils.checkNotNullParameter(data, "event");
		// Unlike the picker path, all four fields are overwritten with whatever the event carries.
		// An empty province then clears the label, which makes finishClicked refuse to submit.
		this$0.province = data.province;
		this$0.city = data.city;
		this$0.district = data.district;
		this$0.districtCode = data.districtCode;
		InviteCodeBinding2 binding2 = this$0.getMBinding();
		TextView textView = binding2 == null ? null : binding2.areaTv;
		if (textView != null) {
			textView.setText(TextUtils.isEmpty(this$0.province) ? "" : this$0.province + "-" + this$0.city + "-" + this$0.district);
		}
	}

	private static final void invokeObserver(Function1 tmp0, Object obj) {
		AppUtils.checkNotNullParameter(tmp0, "$tmp0");
		tmp0.invoke(obj);
	}


	private static final void skipClicked(WelcomeActivity this$0, View view) {
		AppUtils.checkNotNullParameter(this$0, "this$0");
		// A skip finishes the screen without saving the area or the invite code.
		PageClickTracker.reportPageClick("loginWelcomePage", "skip_btn", null, null, 28);
		this$0.finish();
	}

	private static final void setAreaClicked(WelcomeActivity this$0, View view) {
		AppUtils.checkNotNullParameter(this$0, "this$0");
		PageClickTracker.reportPageClick("loginWelcomePage", "set_area", null, null, 28);
		ActivityResultLauncher<Intent> activityResultLauncher = this$0.resultLauncher;
		// Reached only if the area row is tapped before initObserve has run.
		if (activityResultLauncher == null) {
			AppUtils.throwUninitialized("resultLauncher");
			throw null;
		}
		activityResultLauncher.launch(new Intent(this$0, EditAreaActivity.class));
	}

	private static final void inviteCodeFocusChanged(View v, boolean hasFocus) {
		if (hasFocus) {
			// Only gaining focus is reported; losing focus does nothing.
			PageClickTracker.reportPageClick("loginWelcomePage", "input_invite_code", null, null, 28);
		}
	}

	private static final void finishClicked(InviteCodeBinding2 $this_apply, WelcomeActivity this$0, View view) {
		AppUtils.checkNotNullParameter($this_apply, "$this_apply");
		AppUtils.checkNotNullParameter(this$0, "this$0");
		PageClickTracker.reportPageClick("loginWelcomePage", "finish_btn", null, null, 28);
		// The check is on the label text, not the fields. The label is only filled when the
		// province is non-empty, so an empty label means no area was chosen and the user is shown
		// a toast asking them to pick a province, city and district.
		if (!TextUtils.isEmpty($this_apply.areaTv.getText())) {
			UserViewModel userViewModel = this$0.getMVM();
			if (userViewModel != null) {
				String str = this$0.city;
				String str2 = this$0.district;
				String str3 = this$0.province;
				String str4 = this$0.districtCode;
				String obj = $this_apply.inviteCodeTv.getText().toString();
				AppUtils.checkNotNullParameter(str, "city");
				AppUtils.checkNotNullParameter(str2, "district");
				AppUtils.checkNotNullParameter(str3, "province");
				AppUtils.checkNotNullParameter(str4, "districtCode");
				AppUtils.checkNotNullParameter(obj, "inviteCode");
				// The LinkedHashMap keeps this key order; country is a fixed constant and
				// districtCode goes out as ad_code. The invite code may be an empty string when
				// nothing was typed.
				LinkedHashMap map = MapUtils.toLinkedMap(new KeyValuePair("city", str), new KeyValuePair("country", "中国"), new KeyValuePair("district", str2), new KeyValuePair("province", str3), new KeyValuePair("ad_code", str4), new KeyValuePair("invite_code", obj));
				ApiClient.INSTANCE.post("/api/v1/User/UpdateCityAndBindInvite", map, ResultBean.class, new SetSettingCallback(userViewModel, 1));
				return;
			}
			// Without a view model the tap does nothing: no request is sent and no toast is shown.
			return;
		}
		ToastUtils.show("请选择省、市、区");
	}

    /** Hands an observed value to the observer function. */
    public static void dispatchObserved(kotlin.jvm.functions.Function1 function1, Object obj) {
        function1.invoke(obj);
    }
}
