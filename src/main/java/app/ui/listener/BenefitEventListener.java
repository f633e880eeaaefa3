/*
 * Reacts to app events for the benefit fragment, with the kind code choosing which event type the
 * callback casts its argument to. Play-duration, share and the default kind finish a task through
 * BenefitViewModel. Ad-finish, ad-process and kind 4 reload income and benefit data. Ad-income
 * adds the event's coin count and cash amount onto the two rolling counters in the fragment's
 * binding. The ad kinds act only on events from "ad_play_page" while the fragment is shown, and
 * each view-model step is skipped while the fragment has no view model, so events that arrive
 * before setup or after teardown change nothing.
 */
package app.ui.listener;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Toast;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.ui.BenefitFragment;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.benefit2.BenefitViewModel;
import app.binding.HomeBenefitBinding;
import app.checks.AppUtils;
import app.core.AppLog;
import ui.ToastUtils;
import app.event.Callback2;
import app.text.FloatPatterns;
import app.text.NumberParser;
import app.ui.AdFinishEvent;
import app.ui.AdIncomeEvent;
import app.ui.AdProcessEvent;
import app.ui.ShareEvent;
import common.PlayDurationEvent;
import app.core.YuanPriceUtils;

import java.util.LinkedHashMap;

public final class BenefitEventListener implements Callback2 {
    /**
     * Must match the event type posted to this callback: kinds 0, 1, 2, 3 and 5 cast their
     * argument to a specific event class, so a mismatch throws ClassCastException, while kind 4
     * and the default ignore the argument.
     */
    public final int kind;
    public final BenefitFragment fragment;

    public BenefitEventListener(BenefitFragment benefitFragment, int i) {
        this.kind = i;
        this.fragment = benefitFragment;
    }

    @Override // app.functions.Callback2
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PlayDurationEvent event = (PlayDurationEvent) obj;
                LinkedHashMap map = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this.fragment, "this$0");
                AppUtils.checkNotNullParameter(event, "event");
                boolean z = AppLog.enabled;
                int duration = event.duration;
                AppLog.logError("视频播放时长：" + duration);
                // Only a duration of 20 or more finishes the task; for example 19 is logged and
                // nothing else happens, while 20 finishes event.taskId.
                if (duration >= 20 && ((BenefitViewModel) this.fragment.viewModel) != null) {
                    String str = event.taskId;
                    BenefitViewModel.finishTask(str);
                }
                return;
            case 1:
                AdFinishEvent event2 = (AdFinishEvent) obj;
                LinkedHashMap map2 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this.fragment, "this$0");
                AppUtils.checkNotNullParameter(event2, "event");
                // Both hidden checks must pass, so a finish event that reaches the fragment while
                // it is in the background leaves the loading dialog and the data untouched.
                if (AppUtils.objectsEqual(event2.page, "ad_play_page") && !this.fragment.isFragmentHidden() && !this.fragment.isHidden()) {
                    Dialog dialog = this.fragment.getLoadingDialog();
                    if (dialog != null) {
                        // The loading dialog is dismissed before the three reloads start, so it
                        // does not stay up while data is fetched again.
                        dialog.dismiss();
                    }
                    BenefitViewModel benefitViewModel = (BenefitViewModel) this.fragment.viewModel;
                    if (benefitViewModel != null) {
                        benefitViewModel.getIncomeData();
                    }
                    BenefitViewModel benefitViewModel2 = (BenefitViewModel) this.fragment.viewModel;
                    if (benefitViewModel2 != null) {
                        benefitViewModel2.getNewUserBenefitData();
                    }
                    BenefitViewModel benefitViewModel3 = (BenefitViewModel) this.fragment.viewModel;
                    if (benefitViewModel3 != null) {
                        benefitViewModel3.getDailyBenefitData();
                    }
                }
                return;
            case 2:
                AdProcessEvent event3 = (AdProcessEvent) obj;
                LinkedHashMap map3 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this.fragment, "this$0");
                AppUtils.checkNotNullParameter(event3, "event");
                // Only the end of an ad (inProgress false) triggers a reload, and progress updates
                // are ignored; unlike kind 1, no dialog is dismissed and new-user data is not
                // reloaded.
                if (AppUtils.objectsEqual(event3.page, "ad_play_page") && !event3.inProgress && !this.fragment.isFragmentHidden() && !this.fragment.isHidden()) {
                    BenefitViewModel benefitViewModel4 = (BenefitViewModel) this.fragment.viewModel;
                    if (benefitViewModel4 != null) {
                        benefitViewModel4.getIncomeData();
                    }
                    BenefitViewModel benefitViewModel5 = (BenefitViewModel) this.fragment.viewModel;
                    if (benefitViewModel5 != null) {
                        benefitViewModel5.getDailyBenefitData();
                    }
                }
                return;
            case 3:
                AdIncomeEvent event4 = (AdIncomeEvent) obj;
                LinkedHashMap map4 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this.fragment, "this$0");
                AppUtils.checkNotNullParameter(event4, "event");
                if (AppUtils.objectsEqual(event4.page, "ad_play_page") && !this.fragment.isFragmentHidden() && !this.fragment.isHidden()) {
                    String str2 = event4.count;
                    Long parsedCount;
                    // A missing or non-numeric count adds nothing: null, "abc" and "" all become
                    // 0, while "15" becomes 15; the amount below is read the same way.
                    long longValue = (str2 == null || (parsedCount = NumberParser.toLongOrNull(str2)) == null) ? 0L : parsedCount;
                    String str3 = event4.amount;
                    Long parsedAmount;
                    long longValue2 = (str3 == null || (parsedAmount = NumberParser.toLongOrNull(str3)) == null) ? 0L : parsedAmount;
                    HomeBenefitBinding homeBenefitBinding = (HomeBenefitBinding) this.fragment.binding;
                    if (homeBenefitBinding != null) {
                        RollingTextView rollingTextView = homeBenefitBinding.coinNumTv;
                        CharSequence text = rollingTextView.getText();
                        String currentText;
                        Long parsedCurrent;
                        // The new coin total is the number on screen plus the event count; for
                        // example "120" shown and count "15" give "135", and on-screen text that
                        // is not a long counts as 0.
                        long longValue3 = (text == null || (currentText = text.toString()) == null || (parsedCurrent = NumberParser.toLongOrNull(currentText)) == null) ? 0L : parsedCurrent;
                        String valueOf = String.valueOf(longValue3 + longValue);
                        // Equal text is skipped so that an event adding 0 does not restart the 500
                        // ms roll animation.
                        if (!AppUtils.objectsEqual(rollingTextView.getText(), valueOf)) {
                            rollingTextView.setAnimationDuration(500L);
                            rollingTextView.c();
                            rollingTextView.setText(valueOf);
                        }
                        RollingTextView rollingTextView2 = homeBenefitBinding.cashNumTv;
                        CharSequence text2 = rollingTextView2.getText();
                        double d = 0.0d;
                        if (text2 != null) {
                            String amountText = text2.toString();
                            if (amountText != null) {
                                Double parsedDouble = null;
                                try {
                                    // Only text matching FloatPatterns.VALUE is parsed, and
                                    // anything else leaves the shown cash at 0.0; the catch also
                                    // turns a parse failure that passes the pattern into 0.0.
                                    if (FloatPatterns.VALUE.matches(amountText)) {
                                        parsedDouble = Double.parseDouble(amountText);
                                    }
                                } catch (NumberFormatException ignored) {}
                                d = parsedDouble != null ? parsedDouble : 0.0d;
                            }
                        }
                        // The shown amount becomes cents rounded to the nearest cent, and the event
                        // amount is added as cents. For example, "2.50" shown plus amount "30"
                        // formats 280 cents.
                        long cents = Math.round(d * 100);
                        Toast toast = ToastUtils.toast;
                        // The cent total is narrowed to int before formatCents turns it into the
                        // display text.
                        String formatCents = app.ui.AppUtils.formatCents((int) (cents + longValue2));
                        if (!AppUtils.objectsEqual(rollingTextView2.getText(), formatCents)) {
                            rollingTextView2.setAnimationDuration(500L);
                            rollingTextView2.c();
                            rollingTextView2.setText(formatCents);
                        }
                    }
                }
                return;
            case 4:
                LinkedHashMap map5 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this.fragment, "this$0");
                // Kind 4 reloads income, new-user and daily data with none of the page or
                // visibility checks that the ad kinds apply.
                BenefitViewModel benefitViewModel6 = (BenefitViewModel) this.fragment.viewModel;
                if (benefitViewModel6 != null) {
                    benefitViewModel6.getIncomeData();
                }
                BenefitViewModel benefitViewModel7 = (BenefitViewModel) this.fragment.viewModel;
                if (benefitViewModel7 != null) {
                    benefitViewModel7.getNewUserBenefitData();
                }
                BenefitViewModel benefitViewModel8 = (BenefitViewModel) this.fragment.viewModel;
                if (benefitViewModel8 != null) {
                    benefitViewModel8.getDailyBenefitData();
                }
                return;
            case 5:
                ShareEvent event5 = (ShareEvent) obj;
                LinkedHashMap map6 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this.fragment, "this$0");
                AppUtils.checkNotNullParameter(event5, "event");
                String string = this.fragment.getString(R.string.fp);
                // A share finishes the share task only when its channel equals the string resource
                // R.string.fp and the fragment holds a non-empty shareTaskId.
                if (AppUtils.objectsEqual(event5.channel, string) && !TextUtils.isEmpty(this.fragment.shareTaskId) && ((BenefitViewModel) this.fragment.viewModel) != null) {
                    String str4 = this.fragment.shareTaskId;
                    AppUtils.checkNotNull(str4);
                    BenefitViewModel.finishTask(str4);
                }
                return;
            default:
                LinkedHashMap map7 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this.fragment, "this$0");
                // The default kind finishes the fragment's pendingTaskId only when that id is
                // non-empty.
                if (!TextUtils.isEmpty(this.fragment.pendingTaskId) && ((BenefitViewModel) this.fragment.viewModel) != null) {
                    BenefitViewModel.finishTask(this.fragment.pendingTaskId);
                }
                return;
        }
    }
}
