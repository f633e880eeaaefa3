/*
 * Shows a check-in popup that cannot be cancelled, fills its views from a SignListData and sends
 * requests to the check-in API. The data either comes in through the constructor or is requested
 * by showCheckin. onCreate inflates the binding, wires the close icon, records the popup display
 * and subscribes to CheckinEvent, and then calls renderData only if data is already present.
 * renderData needs the binding that onCreate sets, so it must run after the dialog is created.
 * changeRemind and addCheckin post requests whose responses go to SignInCallback.
 * onDetachedFromWindow releases the event subscription and any pending runnable.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.constraintlayout.core.state.KindCallback;
import androidx.fragment.app.FragmentActivity;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.CheckinListItemBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.SignListData;
import com.cylatia.gongduhaoshu.bean.SignResultBean;

import java.util.LinkedHashMap;

import app.analytics.PopupTracker;
import app.binding.SignInDialogBinding;
import app.callback2.ResponseCallback;
import app.checks.AppUtils;
import core.EventDispatcher;
import collections.MapUtils;
import app.network2.ApiClient;
import rx.RxSubscription;
import app.text.StringUtils;
import app.tuple.KeyValuePair;
import ui.CheckinEvent;

public final class CheckinDialog extends Dialog {
    public static final int DEFAULT_TYPE = 0;
    public SignInDialogBinding binding;
    public CheckinListItemBean checkinItem;
    public final Activity activity;
    /**
     * Defaults to 1 in the constructor and is overwritten by showCheckin; changeRemind and
     * addCheckin send their own check type argument instead of this field.
     */
    public int checkType;
    public MediaPlayer follow;
    /**
     * Bound to the main looper, so work posted to it runs on the UI thread; onDetachedFromWindow
     * removes pendingRunnable from it.
     */
    public final Handler handler;
    public FragmentActivity host;
    public String label;
    /**
     * Page name passed to PopupTracker when the popup is created; it is the same fixed value for
     * every instance.
     */
    public final String pageName;
    /**
     * Runnable to cancel on detach; it is set back to null once it has been removed from the
     * handler.
     */
    public CheckinListRenderer pendingRunnable;
    /**
     * Data the views are built from; it stays null until supplied, and renderData does nothing
     * while it is null.
     */
    public SignListData signData;
    /**
     * Read only in renderData's fallback branch: 1 shows the success label with a fixed text, and
     * any other value shows the watch-ad button.
     */
    public int signState;
    /**
     * Subscription to CheckinEvent, opened in onCreate and released in onDetachedFromWindow.
     */
    public RxSubscription subscription;

    /**
     * The host activity serves as the dialog context, the inflater source and the resource source;
     * signListData may be null, in which case showCheckin requests the list.
     */
    public CheckinDialog(FragmentActivity fragmentActivity, SignListData signListData) {
        super(fragmentActivity, R.style.checkin_dialog_theme);
        this.activity = fragmentActivity;
        this.pageName = "benefitPage";
        this.signData = signListData;
        this.checkType = 1;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Posts the reminder switch for the given check type; status is sent as it is and is also
     * handed to SignInCallback (kind 0), which receives the ResultBean response.
     */
    public final void changeRemind(int checkType, int status) {
        ApiClient.instance.post("/api/v1/CheckIn/ChangeRemind", MapUtils.toMap(new KeyValuePair("check_type", Integer.valueOf(checkType)), new KeyValuePair("status", Integer.valueOf(status))), ResultBean.class, new SignInCallback(this, status, 0));
    }

    /**
     * Dismisses only while the dialog is showing, and hands any Throwable from dismiss to
     * AppUtils.createFailure instead of letting it reach the caller.
     */
    public final void dismissSafely() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Throwable th) {
            AppUtils.createFailure(th);
        }
    }

    /**
     * Fills every view from signData and re-attaches the click listeners; it returns at once when
     * signData is null and raises throwUninitialized when binding is not yet set, so it must
     * follow onCreate.
     */
    public final void renderData() {
        SignListData signListData = this.signData;
        if (signListData == null) {
            return;
        }
        SignInDialogBinding signInDialogBinding = this.binding;
        if (signInDialogBinding == null) {
            AppUtils.throwUninitialized("binding");
            throw null;
        }
        signInDialogBinding.titleTv.setText(signListData.getPop_title());
        SignInDialogBinding signInDialogBinding2 = this.binding;
        if (signInDialogBinding2 == null) {
            AppUtils.throwUninitialized("binding");
            throw null;
        }
        signInDialogBinding2.encourageTv.setText(signListData.getEncourage_text());
        SignInDialogBinding signInDialogBinding3 = this.binding;
        if (signInDialogBinding3 == null) {
            AppUtils.throwUninitialized("binding");
            throw null;
        }
        // The subtitle is the begin date, a dash, the end date, the signed label and a ratio; for
        // example, checkin_num 3 and total_num 7 end the text with 3/7.
        signInDialogBinding3.subTitleTv.setText(signListData.getBegin_date() + "-" + signListData.getEnd_date() + " 已签到" + signListData.getCheckin_num() + "/" + signListData.getTotal_num());
        // open_remind 1 hides the checkbox (GONE) and any other value shows it (VISIBLE); the
        // checked state below uses the same test, so a visible box always starts unchecked.
        if (signListData.getOpen_remind() == 1) {
            SignInDialogBinding signInDialogBinding4 = this.binding;
            if (signInDialogBinding4 == null) {
                AppUtils.throwUninitialized("binding");
                throw null;
            }
            signInDialogBinding4.checkBox.setVisibility(8);
        } else {
            SignInDialogBinding signInDialogBinding5 = this.binding;
            if (signInDialogBinding5 == null) {
                AppUtils.throwUninitialized("binding");
                throw null;
            }
            signInDialogBinding5.checkBox.setVisibility(0);
        }
        SignInDialogBinding signInDialogBinding6 = this.binding;
        if (signInDialogBinding6 == null) {
            AppUtils.throwUninitialized("binding");
            throw null;
        }
        signInDialogBinding6.checkBox.setChecked(signListData.getOpen_remind() == 1);
        SignInDialogBinding signInDialogBinding7 = this.binding;
        if (signInDialogBinding7 == null) {
            AppUtils.throwUninitialized("binding");
            throw null;
        }
        // Each view gets a CheckinClickListener with its own kind number: 0 for this checkbox, 1
        // and 2 for the two buttons below, and 3 for the close icon in onCreate.
        signInDialogBinding7.checkBox.setOnClickListener(new CheckinClickListener(this, 0));
        SignInDialogBinding signInDialogBinding8 = this.binding;
        if (signInDialogBinding8 == null) {
            AppUtils.throwUninitialized("binding");
            throw null;
        }
        // View.post queues the renderer on the UI message queue, so it runs after renderData
        // returns rather than inline.
        signInDialogBinding8.bodyFlex.post(new CheckinListRenderer(this, 0));
        // the button text and sign state decide which of the three buttons is shown
        if (AppUtils.objectsEqual(signListData.getBtn_text(), "签到成功") || AppUtils.objectsEqual(signListData.getBtn_text(), "签到完成")) {
            SignInDialogBinding signInDialogBinding9 = this.binding;
            if (signInDialogBinding9 == null) {
                AppUtils.throwUninitialized("binding");
                throw null;
            }
            signInDialogBinding9.signInTv.setVisibility(8);
            SignInDialogBinding signInDialogBinding10 = this.binding;
            if (signInDialogBinding10 == null) {
                AppUtils.throwUninitialized("binding");
                throw null;
            }
            signInDialogBinding10.watchAdTv.setVisibility(8);
            SignInDialogBinding signInDialogBinding11 = this.binding;
            if (signInDialogBinding11 == null) {
                AppUtils.throwUninitialized("binding");
                throw null;
            }
            signInDialogBinding11.signSuccessTv.setVisibility(0);
            SignInDialogBinding signInDialogBinding12 = this.binding;
            if (signInDialogBinding12 == null) {
                AppUtils.throwUninitialized("binding");
                throw null;
            }
            signInDialogBinding12.signSuccessTv.setText(signListData.getBtn_text());
            SignInDialogBinding signInDialogBinding13 = this.binding;
            if (signInDialogBinding13 == null) {
                AppUtils.throwUninitialized("binding");
                throw null;
            }
            signInDialogBinding13.signBtFl.setBackground(this.activity.getResources().getDrawable(R.mipmap.sign_button_done_bg, null));
        } else if (StringUtils.contains(signListData.getBtn_text(), "立即签到", false)) {
            SignInDialogBinding signInDialogBinding14 = this.binding;
            if (signInDialogBinding14 == null) {
                AppUtils.throwUninitialized("binding");
                throw null;
            }
            signInDialogBinding14.signInTv.setVisibility(0);
            SignInDialogBinding signInDialogBinding15 = this.binding;
            if (signInDialogBinding15 == null) {
                AppUtils.throwUninitialized("binding");
                throw null;
            }
            signInDialogBinding15.watchAdTv.setVisibility(8);
            SignInDialogBinding signInDialogBinding16 = this.binding;
            if (signInDialogBinding16 == null) {
                AppUtils.throwUninitialized("binding");
                throw null;
            }
            signInDialogBinding16.signSuccessTv.setVisibility(8);
            SignInDialogBinding signInDialogBinding17 = this.binding;
            if (signInDialogBinding17 == null) {
                AppUtils.throwUninitialized("binding");
                throw null;
            }
            signInDialogBinding17.signInTv.setText(signListData.getBtn_text());
            SignInDialogBinding signInDialogBinding18 = this.binding;
            if (signInDialogBinding18 == null) {
                AppUtils.throwUninitialized("binding");
                throw null;
            }
            signInDialogBinding18.signBtFl.setBackground(this.activity.getResources().getDrawable(R.mipmap.sign_button_bg, null));
        } else {
            // The text matched neither case, so signState decides: 1 shows the success label with
            // a fixed done text, and anything else shows the watch-ad button with the server text.
            if (this.signState == 1) {
                SignInDialogBinding signInDialogBinding19 = this.binding;
                if (signInDialogBinding19 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                signInDialogBinding19.signInTv.setVisibility(8);
                SignInDialogBinding signInDialogBinding20 = this.binding;
                if (signInDialogBinding20 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                signInDialogBinding20.watchAdTv.setVisibility(8);
                SignInDialogBinding signInDialogBinding21 = this.binding;
                if (signInDialogBinding21 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                signInDialogBinding21.signSuccessTv.setVisibility(0);
                SignInDialogBinding signInDialogBinding22 = this.binding;
                if (signInDialogBinding22 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                signInDialogBinding22.signSuccessTv.setText("签到成功");
                SignInDialogBinding signInDialogBinding23 = this.binding;
                if (signInDialogBinding23 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                signInDialogBinding23.signBtFl.setBackground(this.activity.getResources().getDrawable(R.mipmap.sign_button_done_bg, null));
            } else {
                SignInDialogBinding signInDialogBinding24 = this.binding;
                if (signInDialogBinding24 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                signInDialogBinding24.signInTv.setVisibility(8);
                SignInDialogBinding signInDialogBinding25 = this.binding;
                if (signInDialogBinding25 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                signInDialogBinding25.watchAdTv.setVisibility(0);
                SignInDialogBinding signInDialogBinding26 = this.binding;
                if (signInDialogBinding26 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                signInDialogBinding26.signSuccessTv.setVisibility(8);
                SignInDialogBinding signInDialogBinding27 = this.binding;
                if (signInDialogBinding27 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                signInDialogBinding27.watchAdTv.setText(signListData.getBtn_text());
                SignInDialogBinding signInDialogBinding28 = this.binding;
                if (signInDialogBinding28 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                signInDialogBinding28.signBtFl.setBackground(this.activity.getResources().getDrawable(R.mipmap.sign_button_bg, null));
            }
        }
        SignInDialogBinding signInDialogBinding29 = this.binding;
        if (signInDialogBinding29 == null) {
            AppUtils.throwUninitialized("binding");
            throw null;
        }
        // The close icon is GONE exactly when the sign-in branch above was chosen, because a done
        // text never contains the sign-now text; every other branch leaves it visible.
        signInDialogBinding29.closeIv.setVisibility(StringUtils.contains(signListData.getBtn_text(), "立即签到", false) ? 8 : 0);
        SignInDialogBinding signInDialogBinding30 = this.binding;
        if (signInDialogBinding30 == null) {
            AppUtils.throwUninitialized("binding");
            throw null;
        }
        // Both button listeners are attached on every render, including on the button that the
        // branch above hid.
        signInDialogBinding30.signInTv.setOnClickListener(new CheckinClickListener(this, 1));
        SignInDialogBinding signInDialogBinding31 = this.binding;
        if (signInDialogBinding31 != null) {
            signInDialogBinding31.watchAdTv.setOnClickListener(new CheckinClickListener(this, 2));
        } else {
            AppUtils.throwUninitialized("binding");
            throw null;
        }
    }

    /**
     * Stores the host, type and state for later use, and requests the check-in list only when no
     * data is held yet; the SignListData response goes to ResponseCallback (kind 17).
     */
    public final void showCheckin(FragmentActivity host, int checkType, int signState) {
        this.host = host;
        this.checkType = checkType;
        this.signState = signState;
        if (this.signData == null) {
            ApiClient.instance.post("/api/v1/CheckIn/CheckinList", MapUtils.toMap(new KeyValuePair("check_type", Integer.valueOf(checkType))), SignListData.class, new ResponseCallback(this, 17));
        }
    }

    /**
     * Builds the CheckAdd body in insertion order, adding check_again_day only when it is
     * non-zero. For example, (1, 1, 3) sends check_type 1, is_check_again 1 and check_again_day 3,
     * while (1, 0, 0) sends only the first two keys.
     */
    public final void addCheckin(int checkType, int isCheckAgain, int checkAgainDay) {
        LinkedHashMap map = MapUtils.toMap(new KeyValuePair("check_type", Integer.valueOf(checkType)), new KeyValuePair("is_check_again", Integer.valueOf(isCheckAgain)));
        if (checkAgainDay != 0) {
            map.put("check_again_day", Integer.valueOf(checkAgainDay));
        }
        // SignInCallback (kind 1) receives isCheckAgain together with the SignResultBean response.
        ApiClient.instance.post("/api/v1/CheckIn/CheckAdd", map, SignResultBean.class, new SignInCallback(this, isCheckAgain, 1));
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated from the activity's LayoutInflater and stored before anything reads binding;
        // every later access to binding depends on this assignment.
        SignInDialogBinding inflate = SignInDialogBinding.inflate(LayoutInflater.from(this.activity));
        AppUtils.requireNotNull(inflate, "inflate(...)");
        this.binding = inflate;
        setContentView(inflate.rootView);
        // Back presses and outside touches do not cancel the dialog; it closes only when code
        // calls dismiss.
        setCancelable(false);
        SignInDialogBinding signInDialogBinding = this.binding;
        if (signInDialogBinding == null) {
            AppUtils.throwUninitialized("binding");
            throw null;
        }
        signInDialogBinding.closeIv.setOnClickListener(new CheckinClickListener(this, 3));
        // Records the popup display under pageName with the popup name checkin.
        PopupTracker.trackPopupShow(this.pageName, "checkin", null, null, 28);
        // The subscription is kept in a field so that onDetachedFromWindow can release it; the
        // events go to a KindCallback of kind 15.
        this.subscription = EventDispatcher.getInstance().createObservable(CheckinEvent.class).subscribe(new KindCallback(this, 15));
        // Data that came in through the constructor is drawn now; otherwise renderData has to be
        // called later, once data exists.
        if (this.signData != null) {
            renderData();
        }
    }

    @Override // android.app.Dialog
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxSubscription rxSubscription = this.subscription;
        // Only a live subscription is released; a null or already released one is left alone.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        // Removes the pending runnable from the main handler and clears the field, so nothing
        // queued on the handler runs against the detached dialog.
        CheckinListRenderer checkinListRenderer = this.pendingRunnable;
        if (checkinListRenderer != null) {
            this.handler.removeCallbacks(checkinListRenderer);
        }
        this.pendingRunnable = null;
    }
}
