/*
 * Handles the server reply to two requests made from the check-in dialog, chosen by mode: mode 0
 * for changing the reminder setting, any other mode for a sign-in. The constructor takes the
 * dialog, then value, then mode. So value is the new reminder setting in mode 0, and in the other
 * mode a flag where 1 marks a make-up sign-in. On success it writes to the dialog's binding,
 * signData, label and follow fields, and in the sign-in mode it posts a SignRefreshEvent on every
 * path. On failure both modes pass the code and message to JsonBuilder.append, and only the
 * sign-in mode also shows the message as a toast.
 */
package app.dialog;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;

import cc.youshu.gongdu.R;

import app.analytics.PopupTracker;
import app.binding.SignInDialogBinding;
import app.checks.AppUtils;
import core.EventDispatcher;
import app.util.JsonBuilder;
import app.network2.ResultCallback;
import app.core.CommonUtils;
import app.util.SignRefreshEvent;

import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.SignListData;
import com.cylatia.gongduhaoshu.bean.SignResultBean;

public final class SignInCallback implements ResultCallback {
    public final CheckinDialog dialog;
    public final int mode;
    public final int value;

    /**
     * Argument order differs from field order: the first int becomes value and the second becomes
     * mode.
     */
    public SignInCallback(CheckinDialog signInDialog, int i, int i2) {
        this.mode = i2;
        this.dialog = signInDialog;
        this.value = i;
    }

    @Override // app.network2.ResultCallback
    public final void fail(int i, String str) {
        switch (this.mode) {
            case 0:
                // Reminder failures are not shown to the user; only the sign-in branch below
                // toasts the message.
                AppUtils.checkNotNullParameter(str, "msg");
                JsonBuilder.append("checkInList code:", i, " -msg:", str);
                return;
            default:
                AppUtils.checkNotNullParameter(str, "msg");
                CommonUtils.showToastText(str);
                JsonBuilder.append("checkInList code:", i, " -msg:", str);
                return;
        }
    }

    @Override // app.network2.ResultCallback
    public final void onSuccess(Object obj) {
        Drawable drawable;
        boolean z = true;
        switch (this.mode) {
            case 0:
                // The reply body is only null-checked; the new state is taken from value, not from
                // the bean.
                AppUtils.checkNotNullParameter((ResultBean) obj, "clazz");
                CheckinDialog signInDialog = this.dialog;
                SignInDialogBinding signInDialogBinding = signInDialog.binding;
                if (signInDialogBinding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                // Any value other than 2 leaves the box checked, so 2 unchecks it and, for
                // example, 1 checks it.
                signInDialogBinding.checkBox.setChecked(this.value != 2);
                SignListData signListData = signInDialog.signData;
                if (signListData != null) {
                    // The cached sign data is kept in step, because the sign-in branch later reads
                    // open_remind from it to choose a sound and guide.
                    signListData.setOpen_remind(this.value);
                }
                CommonUtils.showToastText("设置成功");
                String str = signInDialog.label;
                if (str != null) {
                    // A click is tracked only when a label was set before the request; clearing it
                    // afterwards keeps a later reply from reusing a stale label.
                    PopupTracker.trackPopupClick(signInDialog.pageName, "checkin", str, null, null, 56);
                }
                signInDialog.label = null;
                return;
            default:
                SignResultBean signResultBean = (SignResultBean) obj;
                AppUtils.checkNotNullParameter(signResultBean, "clazz");
                CheckinDialog signInDialog2 = this.dialog;
                // z ends true only when the dialog is showing and its activity is neither
                // finishing nor destroyed; view updates and dismissal below depend on it.
                if (!signInDialog2.isShowing() || signInDialog2.activity.isFinishing() || signInDialog2.activity.isDestroyed()) {
                    z = false;
                }
                // A make-up sign-in only toasts, posts the refresh event and closes a still-live
                // dialog, without redrawing the sign button.
                if (this.value == 1) {
                    CommonUtils.showToastText("补签成功！");
                    EventDispatcher.getInstance().post(new SignRefreshEvent());
                    if (z) {
                        signInDialog2.dismissSafely();
                        return;
                    }
                    return;
                } else if (!z) {
                    EventDispatcher.getInstance().post(new SignRefreshEvent());
                    return;
                } else {
                    SignInDialogBinding signInDialogBinding2 = signInDialog2.binding;
                    if (signInDialogBinding2 == null) {
                        AppUtils.throwUninitialized("binding");
                        throw null;
                    }
                    // The close icon is made visible and the loading spinner is stopped and hidden
                    // before the result is drawn.
                    signInDialogBinding2.closeIv.setVisibility(0);
                    SignInDialogBinding signInDialogBinding3 = signInDialog2.binding;
                    if (signInDialogBinding3 == null) {
                        AppUtils.throwUninitialized("binding");
                        throw null;
                    }
                    signInDialogBinding3.loadingIv.clearAnimation();
                    SignInDialogBinding signInDialogBinding4 = signInDialog2.binding;
                    if (signInDialogBinding4 == null) {
                        AppUtils.throwUninitialized("binding");
                        throw null;
                    }
                    signInDialogBinding4.loadingIv.setVisibility(8);
                    // Either of the two completion button texts means the day's sign-in is done:
                    // the aq background is used, the watch-ad label is hidden, and the server text
                    // becomes the success text.
                    if (AppUtils.objectsEqual(signResultBean.getBtn_text(), "签到成功") || AppUtils.objectsEqual(signResultBean.getBtn_text(), "签到完成")) {
                        SignInDialogBinding signInDialogBinding5 = signInDialog2.binding;
                        if (signInDialogBinding5 == null) {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                        drawable = signInDialog2.activity.getResources().getDrawable(R.mipmap.aq, null);
                        signInDialogBinding5.signBtFl.setBackground(drawable);
                        SignInDialogBinding signInDialogBinding6 = signInDialog2.binding;
                        if (signInDialogBinding6 == null) {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                        signInDialogBinding6.watchAdTv.setVisibility(8);
                        SignInDialogBinding signInDialogBinding7 = signInDialog2.binding;
                        if (signInDialogBinding7 == null) {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                        signInDialogBinding7.signSuccessTv.setVisibility(0);
                        SignInDialogBinding signInDialogBinding8 = signInDialog2.binding;
                        if (signInDialogBinding8 == null) {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                        signInDialogBinding8.signSuccessTv.setText(signResultBean.getBtn_text());
                    } else {
                        // Any other button text is shown on the watch-ad label over the ap
                        // background, followed by a sound, a guide and a success toast.
                        SignInDialogBinding signInDialogBinding9 = signInDialog2.binding;
                        if (signInDialogBinding9 == null) {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                        drawable = signInDialog2.activity.getResources().getDrawable(R.mipmap.ap, null);
                        signInDialogBinding9.signBtFl.setBackground(drawable);
                        SignInDialogBinding signInDialogBinding10 = signInDialog2.binding;
                        if (signInDialogBinding10 == null) {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                        signInDialogBinding10.watchAdTv.setVisibility(0);
                        SignInDialogBinding signInDialogBinding11 = signInDialog2.binding;
                        if (signInDialogBinding11 == null) {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                        signInDialogBinding11.signSuccessTv.setVisibility(8);
                        SignInDialogBinding signInDialogBinding12 = signInDialog2.binding;
                        if (signInDialogBinding12 == null) {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                        signInDialogBinding12.watchAdTv.setText(signResultBean.getBtn_text());
                        SignListData signListData2 = signInDialog2.signData;
                        // With reminders on, meaning open_remind equals 1, sound n plays and
                        // watchGuide shows; otherwise sound k and guideView. MediaPlayer.create
                        // returns null when it cannot build a player, hence the null checks before
                        // start.
                        if (signListData2 != null && signListData2.getOpen_remind() == 1) {
                            // The new player is kept in the dialog's follow field, replacing the
                            // reference to any earlier one.
                            signInDialog2.follow = MediaPlayer.create(signInDialog2.activity, R.raw.n);
                            MediaPlayer mediaPlayer = signInDialog2.follow;
                            if (mediaPlayer != null) {
                                mediaPlayer.start();
                            }
                            SignInDialogBinding signInDialogBinding13 = signInDialog2.binding;
                            if (signInDialogBinding13 == null) {
                                AppUtils.throwUninitialized("binding");
                                throw null;
                            }
                            signInDialogBinding13.watchGuide.show();
                        } else {
                            signInDialog2.follow = MediaPlayer.create(signInDialog2.activity, R.raw.k);
                            MediaPlayer mediaPlayer2 = signInDialog2.follow;
                            if (mediaPlayer2 != null) {
                                mediaPlayer2.start();
                            }
                            SignInDialogBinding signInDialogBinding14 = signInDialog2.binding;
                            if (signInDialogBinding14 == null) {
                                AppUtils.throwUninitialized("binding");
                                throw null;
                            }
                            signInDialogBinding14.guideView.show();
                        }
                        CommonUtils.showToastText("签到成功！");
                    }
                    // Posted after either display branch, so listeners refresh their sign-in data
                    // even when the button shows a completion text.
                    EventDispatcher.getInstance().post(new SignRefreshEvent());
                    return;
                }
        }
    }
}
