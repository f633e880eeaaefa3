/*
 * Runs the account-cancellation screen in two steps: the user first picks one of five reasons,
 * then sees the asset and article blocks before confirming. initView wires every clickable view to
 * onClick and fills checkBoxList and textMap, which onClick later reads, so it must run before any
 * click. initObserve routes the view model's income data and the shared article info to
 * UnRegisterCallback instances, and initData fires the requests that feed them. Confirming either
 * opens VerifyActivity carrying the chosen reason, or opens a PopupDialog when the mobile is not
 * bound or when coins or cash remain.
 */
package com.cylatia.gongduhaoshu.activity.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.cylatia.gongduhaoshu.bean.UserBean;

import app.binding.CashWithdrawBinding;
import app.binding.TopBarBinding;
import app.binding.WithdrawDialogBinding;
import app.checks.AppUtils;
import app.core.PreferenceStore;
import app.dialog.PopupDialog;
import listener.ClickListener;
import activity.listener.UnRegisterCallback;
import listener.ActivityHolder;
import activity.listener.UnregisterAccountBindingInflater;
import app.ad2.CommonApi;
import app.ad2.WebRepository;
import ui.ToastUtils;
import app.benefit2.BenefitViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UnRegisterActivity extends BaseMVVMActivity<CashWithdrawBinding, BenefitViewModel> implements View.OnClickListener {
    /**
     * Label text of the selected reason checkbox. It stays empty until a box is clicked, and while
     * it is empty the next button refuses to advance; gotoUnRegister passes it on as the "reason"
     * extra.
     */
    public String reasonText;
    /**
     * Coin and cash amounts, only read in this class; when both are zero or less, unregisterTv
     * skips the balance dialog.
     */
    public int goldNum;
    public int moneyNum;

    /**
     * The five reason checkboxes in display order, used by selectCheckBox so that only the clicked
     * one stays checked.
     */
    private final List<CheckBox> checkBoxList;
    /**
     * Maps each checkbox to the TextView beside it, and onClick reads that text as the reason.
     * Both collections are empty until initView fills them.
     */
    private final Map<CheckBox,TextView> textMap;

    public UnRegisterActivity() {
        super(UnregisterAccountBindingInflater.INSTANCE, BenefitViewModel.class);
        reasonText="";
        checkBoxList=(List<CheckBox>) new ArrayList();
        textMap=(Map<CheckBox,TextView>) new LinkedHashMap();
    }

    @Override
    public void initObserve() {
        BenefitViewModel userViewModel = getMVM();
        if (userViewModel!=null){
            // The two callbacks differ only in the int they are built with: 0 for the income
            // stream and 1 for the article info.
            UnRegisterCallback incomeCallback = new UnRegisterCallback(this, 0);
            userViewModel.incomeData.observe(this, value -> incomeCallback.invoke(value));
        }
        UnRegisterCallback articleCallback = new UnRegisterCallback(this, 1);
        // Article info is observed on WebRepository directly, so this observer is registered even
        // when the view model is null.
        WebRepository.articleInfo.observe(this, value -> articleCallback.invoke(value));
    }

    @Override
    public void initData() {
        // The result arrives through the WebRepository.articleInfo observer registered in
        // initObserve.
        CommonApi.getArticleInfo(5, null);
        BenefitViewModel userViewModel = getMVM();
        if (userViewModel != null) {
            userViewModel.getIncomeData();
        }
    }

    @Override
    public void initView() {
        CashWithdrawBinding mBinding = getMBinding();
        if (mBinding != null) {
            TopBarBinding titleBar = mBinding.titleBar;
            titleBar.titleTv.setText("申请注销账号");
            String nickname = null;
            UserBean user = PreferenceStore.getUser();
            if (user != null) {
                nickname = user.getNickname();
            }
            // Without a stored user the nickname stays null, and the TextView then shows empty
            // text.
            mBinding.userNameTv.setText(nickname);
            mBinding.assetBlock.setVisibility(View.VISIBLE);
            mBinding.articleInfoBlock.setVisibility(View.VISIBLE);
            UnRegisterActivity that = this;
            // This activity is the single listener for the back arrow, cancel, unregister, next
            // and all five checkboxes; onClick tells them apart by identity.
            titleBar.backIv.setOnClickListener(that);
            mBinding.cancelTv.setOnClickListener(that);
            mBinding.unregisterTv.setOnClickListener(that);
            mBinding.nextTv.setOnClickListener(that);
            CheckBox checkBox1 = mBinding.checkBox1;
            checkBox1.setOnClickListener(that);
            CheckBox ch2 = mBinding.checkBox2;
            ch2.setOnClickListener(that);
            CheckBox ch3 = mBinding.checkBox3;
            ch3.setOnClickListener(that);
            CheckBox ch4 = mBinding.checkBox4;
            ch4.setOnClickListener(that);
            CheckBox ch5 = mBinding.checkBox5;
            ch5.setOnClickListener(that);
            // The list and the map must cover the same five boxes, because onClick looks up the
            // clicked box in textMap.
            checkBoxList.add(checkBox1);
            checkBoxList.add(ch2);
            checkBoxList.add(ch3);
            checkBoxList.add(ch4);
            checkBoxList.add(ch5);
            TextView txt1 = mBinding.txt1;
            textMap.put(checkBox1, txt1);
            TextView txt2 = mBinding.txt2;
            textMap.put(ch2, txt2);
            TextView txt3 = mBinding.txt3;
            textMap.put(ch3, txt3);
            TextView txt4 = mBinding.txt4;
            textMap.put(ch4, txt4);
            TextView txt5 = mBinding.txt5;
            textMap.put(ch5, txt5);
        }
    }

    @Override
    public void onClick(View v) {
        CashWithdrawBinding mBinding = getMBinding();
        if (mBinding != null) {
            // A checkbox click makes that box the only checked one and copies its label into
            // reasonText; for example, clicking checkBox3 stores the text of txt3.
            if (AppUtils.objectsEqual(v, mBinding.checkBox1) || AppUtils.objectsEqual(v, mBinding.checkBox2) || AppUtils.objectsEqual(v, mBinding.checkBox3) || AppUtils.objectsEqual(v, mBinding.checkBox4) || AppUtils.objectsEqual(v, mBinding.checkBox5)) {
                selectCheckBox(v);
                TextView textView = (TextView) textMap.get(v);
                reasonText = String.valueOf(textView != null ? textView.getText() : null);
            } else if (AppUtils.objectsEqual(v, mBinding.titleBar.backIv) || AppUtils.objectsEqual(v, mBinding.cancelTv)) {
                finish();
            } else {
                TextView textView2 = mBinding.nextTv;
                if (AppUtils.objectsEqual(v, textView2)) {
                    // Next advances only once a reason is chosen. If the reason is the "其他" label,
                    // the free-text reasonEt must also be filled, and a null binding or a null
                    // field counts as empty.
                    if (TextUtils.isEmpty(reasonText)) {
                        ToastUtils.showToastText("请选择原因");
                        return;
                    } else if (AppUtils.objectsEqual("其他", reasonText)) {
                        EditText et;
                        CashWithdrawBinding mBinding2 = getMBinding();
                        if (TextUtils.isEmpty((mBinding2 == null || (et = mBinding2.reasonEt) == null) ? null : et.getText())) {
                            ToastUtils.showToastText("请选填写原因");
                            return;
                        }
                    }
                    // Hides the reason list and the next button, then shows the second step.
                    mBinding.firstStep.setVisibility(View.GONE);
                    textView2.setVisibility(View.GONE);
                    mBinding.secondStep.setVisibility(View.VISIBLE);
                } else if (AppUtils.objectsEqual(v, mBinding.unregisterTv)) {
                    // With no coins and no cash (both zero or less) the dialog is skipped.
                    // Otherwise a dialog shows the current coinTv and cashTv text, and this click
                    // goes no further.
                    if (this.goldNum <= 0 && this.moneyNum <= 0) {
                        gotoUnRegister();
                        return;
                    }
                    String textView3 = mBinding.coinTv.getText().toString();
                    String textView4 = mBinding.cashTv.getText().toString();
                    PopupDialog dialog = new PopupDialog(this, new ActivityHolder(this));
                    dialog.show();
                    WithdrawDialogBinding withdrawDialogBinding = (WithdrawDialogBinding) dialog.binding;
                    withdrawDialogBinding.coinTv.setText(textView3);
                    WithdrawDialogBinding withdrawDialogBinding2 = (WithdrawDialogBinding) dialog.binding;
                    withdrawDialogBinding2.cashTv.setText(textView4);
                }
            }
        }
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    private final void selectCheckBox(View v) {
        for (CheckBox checkBox: checkBoxList) {
            checkBox.setChecked(AppUtils.objectsEqual(checkBox, v));
        }
    }

    /**
     * With a bound mobile, opens VerifyActivity with reasonText under "reason" and closes this
     * screen. Otherwise it shows a PopupDialog whose binding is replaced by a ClickListener built
     * with the int 0.
     */
    public final void gotoUnRegister() {
        if (PreferenceStore.isBindMobile()) {
            Bundle bundle = new Bundle();
            bundle.putString("reason", reasonText);
            startActivity(VerifyActivity.class, bundle);
            finish();
            return;
        }
        PopupDialog dialog = new PopupDialog(this);
        dialog.show();
        dialog.binding = new ClickListener(dialog, this, 0);
    }

    /** Hands an observed value to the observer function. */
    public static void invokeNestedObserver(kotlin.jvm.functions.Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    /** Hands an observed value to the observer function. */
    public static void invokeObserver(kotlin.jvm.functions.Function1 function1, Object obj) {
        function1.invoke(obj);
    }
}
