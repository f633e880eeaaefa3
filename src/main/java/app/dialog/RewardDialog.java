/*
 * Serves four dialogs from one class, chosen by the constructor that sets mode: a full-screen
 * chapter-unlock prompt, a red-packet result, a notice, and a confirmation with a callback. The
 * untyped fields activity, data, text and viewBinding hold different things per mode, and onCreate
 * casts them by mode, so each field must be read only the way its mode's constructor filled it.
 * The notice and confirmation bindings are inflated in the constructor. The red-packet binding is
 * inflated in onCreate and must exist before bindRedPacket fills it with a task's amount, title
 * and link text.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;

import cc.youshu.gongdu.R;

import app.analytics.PopupTracker;
import app.binding.DialogConfirmBinding;
import app.binding.NewUserRedPacketSuccessBinding;
import app.callbacks.ApiCallback;
import app.checks.AppUtils;
import app.network2.ApiClient;
import app.shortvideo.PlayerViewHolder;
import app.text.StringUtils;
import app.core.CommonUtils;

import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity;
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.TaskData;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class RewardDialog extends Dialog {
    public static final int DEFAULT_MODE = 0;
    /**
     * Holds the host Activity in modes 0 and 1, the confirm-button label in mode 2, and the
     * Function0 callback, possibly null, in mode 3.
     */
    public final Object activity;
    /**
     * Holds the page name in mode 0, the NewUserRedPacketSuccessBinding once mode 1's onCreate has
     * run, the message in mode 2, and the confirm text in mode 3.
     */
    public Object data;
    // 0: chapter unlock, 1: red packet, 2: notice, 3: confirmation
    public int mode;
    /**
     * Holds the chapter id in mode 0, the red-packet type key after bindRedPacket, the title in
     * mode 2, and the message in mode 3.
     */
    public String text;
    /**
     * Holds the PlayerViewHolder in mode 0, the TaskData after bindRedPacket in mode 1, and the
     * DialogConfirmBinding in modes 2 and 3.
     */
    public Object viewBinding;

    /**
     * Red-packet mode stores only the activity here; the binding is made in onCreate and the
     * content arrives later through bindRedPacket.
     */
    public RewardDialog(Activity activity) {
        super(activity);
        this.mode = 1;
        AppUtils.checkNotNullParameter(activity, "context");
        this.activity = activity;
        this.text = "";
    }

    public RewardDialog(Activity activity, String str, PlayerViewHolder playerViewHolder, String str2) {
        // Uses style a4q, like modes 2 and 3, whereas the red-packet constructor keeps the default
        // dialog theme.
        super(activity, R.style.a4q);
        this.mode = 0;
        AppUtils.checkNotNullParameter(str, "chapterId");
        AppUtils.checkNotNullParameter(str2, "pageName");
        this.activity = activity;
        this.text = str;
        this.viewBinding = playerViewHolder;
        this.data = str2;
    }

    public RewardDialog(Context context, String str) {
        super(context, R.style.a4q);
        this.mode = 2;
        AppUtils.checkNotNullParameter(context, "context");
        this.text = "提示";
        this.data = str;
        // Stores the button label in the Object field activity, which onCreate's case 2 reads back
        // as a String.
        this.activity = "好的";
        DialogConfirmBinding inflate = DialogConfirmBinding.inflate(LayoutInflater.from(context));
        AppUtils.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.viewBinding = inflate;
    }

    public RewardDialog(BaseMVVMActivity baseMVVMActivity, String str, String str2, Function0 function0) {
        super(baseMVVMActivity, R.style.a4q);
        this.mode = 3;
        AppUtils.checkNotNullParameter(baseMVVMActivity, "context");
        AppUtils.checkNotNullParameter(str, "message");
        AppUtils.checkNotNullParameter(str2, "confirmText");
        this.text = str;
        this.data = str2;
        // The callback may be null, as the MineIncomeActivity constructor passes it.
        this.activity = function0;
        DialogConfirmBinding inflate = DialogConfirmBinding.inflate(LayoutInflater.from(baseMVVMActivity));
        AppUtils.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.viewBinding = inflate;
    }

    public RewardDialog(MineIncomeActivity mineIncomeActivity, String str) {
        // Builds a confirmation with the fixed button label 好的 and no callback; setting mode 3
        // again repeats what the delegate already set.
        this(mineIncomeActivity, str, "好的", null);
        this.mode = 3;
    }

    public RewardDialog(Activity activity, String str, PlayerViewHolder playerViewHolder) {
        // Fills the page name with bookPlayPage, which onCreate's case 0 reports when tracking the
        // popup.
        this(activity, str, playerViewHolder, "bookPlayPage");
        this.mode = 0;
    }

    /**
     * Must run after onCreate in mode 1, because it reads the binding from data; before that, data
     * is null and throwUninitialized is reached. str is the red-packet type key. str2 is an amount
     * text that, when null or empty, is replaced by taskData's red_pkg_money passed through
     * CommonUtils.formatCents.
     */
    public final void bindRedPacket(TaskData taskData, String str, String str2) {
        String str3;
        AppUtils.checkNotNullParameter(taskData, "taskData");
        String str4 = "";
        this.text = str;
        this.viewBinding = taskData;
        NewUserRedPacketSuccessBinding newUserRedPacketSuccessBinding = (NewUserRedPacketSuccessBinding) this.data;
        if (newUserRedPacketSuccessBinding == null) {
            AppUtils.throwUninitialized("binding");
            throw null;
        }
        if (TextUtils.isEmpty(str2)) {
            str2 = CommonUtils.formatCents(taskData.getRed_pkg_money());
        }
        newUserRedPacketSuccessBinding.amountTv.setText(str2);
        // For the novice type the link row shows only a non-blank button text: a btn_text of "  go
        // " trims to "go" and is shown, while "   " trims to empty and hides the row. Visibility 0
        // is VISIBLE and 8 is GONE.
        if (AppUtils.objectsEqual(str, "novice_red_pkg")) {
            String btn_text = taskData.getBtn_text();
            if (btn_text == null || (str3 = StringUtils.trim(btn_text).toString()) == null) {
                str3 = "";
            }
            if (str3.length() > 0) {
                NewUserRedPacketSuccessBinding newUserRedPacketSuccessBinding2 = (NewUserRedPacketSuccessBinding) this.data;
                if (newUserRedPacketSuccessBinding2 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                newUserRedPacketSuccessBinding2.linkAdTv.setVisibility(0);
                NewUserRedPacketSuccessBinding newUserRedPacketSuccessBinding3 = (NewUserRedPacketSuccessBinding) this.data;
                if (newUserRedPacketSuccessBinding3 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                newUserRedPacketSuccessBinding3.linkAdTv.setText(str3);
            } else {
                NewUserRedPacketSuccessBinding newUserRedPacketSuccessBinding4 = (NewUserRedPacketSuccessBinding) this.data;
                if (newUserRedPacketSuccessBinding4 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                newUserRedPacketSuccessBinding4.linkAdTv.setVisibility(8);
            }
        } else if (taskData.getAd_is_lock()) {
            NewUserRedPacketSuccessBinding newUserRedPacketSuccessBinding5 = (NewUserRedPacketSuccessBinding) this.data;
            if (newUserRedPacketSuccessBinding5 == null) {
                AppUtils.throwUninitialized("binding");
                throw null;
            }
            newUserRedPacketSuccessBinding5.linkAdTv.setVisibility(8);
        } else {
            NewUserRedPacketSuccessBinding newUserRedPacketSuccessBinding6 = (NewUserRedPacketSuccessBinding) this.data;
            if (newUserRedPacketSuccessBinding6 == null) {
                AppUtils.throwUninitialized("binding");
                throw null;
            }
            newUserRedPacketSuccessBinding6.linkAdTv.setVisibility(0);
            NewUserRedPacketSuccessBinding newUserRedPacketSuccessBinding7 = (NewUserRedPacketSuccessBinding) this.data;
            if (newUserRedPacketSuccessBinding7 == null) {
                AppUtils.throwUninitialized("binding");
                throw null;
            }
            String btn_text2 = taskData.getBtn_text();
            if (btn_text2 != null) {
                str4 = btn_text2;
            }
            newUserRedPacketSuccessBinding7.linkAdTv.setText(str4);
        }
        NewUserRedPacketSuccessBinding newUserRedPacketSuccessBinding8 = (NewUserRedPacketSuccessBinding) this.data;
        if (newUserRedPacketSuccessBinding8 == null) {
            AppUtils.throwUninitialized("binding");
            throw null;
        }
        // The cast of activity to Activity holds only in mode 1, where the constructor stored one;
        // the novice type takes its title from a string resource, any other type gets a fixed
        // title.
        newUserRedPacketSuccessBinding8.titleTv.setText(AppUtils.objectsEqual(str, "novice_red_pkg") ? ((Activity) this.activity).getResources().getString(R.string.lw) : "看书红包");
        NewUserRedPacketSuccessBinding newUserRedPacketSuccessBinding9 = (NewUserRedPacketSuccessBinding) this.data;
        if (newUserRedPacketSuccessBinding9 == null) {
            AppUtils.throwUninitialized("binding");
            throw null;
        }
        newUserRedPacketSuccessBinding9.cashTv.setText("查看更多福利");
        // Only the novice type triggers a POST to GetRedPkgMoney with an empty parameter map; the
        // reply goes to ApiCallback with index 5.
        if (AppUtils.objectsEqual(str, "novice_red_pkg")) {
            ApiClient.INSTANCE.post("/api/v1/Task/GetRedPkgMoney", new LinkedHashMap<>(), ResultBean.class, new ApiCallback(5));
        }
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        // super.onCreate is called inside each branch, so every mode runs the base Dialog setup
        // before its content view is set.
        switch (this.mode) {
            case 0:
                super.onCreate(bundle);
                setContentView(R.layout.cj);
                Window window = getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(R.color.b1);
                    // -1 is MATCH_PARENT, so the unlock prompt fills the screen in both directions
                    // over the b1 background.
                    window.setLayout(-1, -1);
                }
                ((ImageView) findViewById(R.id.close_iv)).setOnClickListener(new ChapterUnlockClickListener(this, 0));
                ((ImageView) findViewById(R.id.buy_iv)).setOnClickListener(new ChapterUnlockClickListener(this, 1));
                ((ImageView) findViewById(R.id.watch_ad_iv)).setOnClickListener(new ChapterUnlockClickListener(this, 2));
                // Tracking reports data, which holds the page name in this mode, as the page of
                // the chapter_unlock popup.
                setOnKeyListener(new DialogKeyListener(this));
                PopupTracker.trackPopupShow((String) this.data, "chapter_unlock", null, null, 28);
                return;
            case 1:
                super.onCreate(bundle);
                Window window2 = getWindow();
                if (window2 != null) {
                    // getDrawable with a null theme loads the rj color resource as the window
                    // background.
                    window2.setBackgroundDrawable(((Activity) this.activity).getResources().getDrawable(R.color.rj, null));
                }
                NewUserRedPacketSuccessBinding inflate = NewUserRedPacketSuccessBinding.inflate(getLayoutInflater());
                AppUtils.checkNotNullExpressionValue(inflate, "inflate(...)");
                // Storing the binding in data is what makes it available to bindRedPacket; until
                // this line runs, bindRedPacket stops at its null check.
                this.data = inflate;
                setContentView(inflate.rootView);
                setCanceledOnTouchOutside(true);
                NewUserRedPacketSuccessBinding newUserRedPacketSuccessBinding = (NewUserRedPacketSuccessBinding) this.data;
                if (newUserRedPacketSuccessBinding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                // The three listeners share one class told apart by index: 0 for cashTv, 1 for
                // linkAdTv and 2 for closeBtn.
                newUserRedPacketSuccessBinding.cashTv.setOnClickListener(new TaskDialogClickListener(this, 0));
                NewUserRedPacketSuccessBinding newUserRedPacketSuccessBinding2 = (NewUserRedPacketSuccessBinding) this.data;
                if (newUserRedPacketSuccessBinding2 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                newUserRedPacketSuccessBinding2.linkAdTv.setOnClickListener(new TaskDialogClickListener(this, 1));
                NewUserRedPacketSuccessBinding newUserRedPacketSuccessBinding3 = (NewUserRedPacketSuccessBinding) this.data;
                if (newUserRedPacketSuccessBinding3 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                newUserRedPacketSuccessBinding3.closeBtn.setOnClickListener(new TaskDialogClickListener(this, 2));
                return;
            case 2:
                super.onCreate(bundle);
                // The binding was inflated in the constructor, so only its root is attached here.
                // Title, message and button label come from text, data and activity, and both the
                // confirm area and the close icon get CancelClickListener with indexes 0 and 1.
                setContentView(((DialogConfirmBinding) this.viewBinding).rootView);
                setCanceledOnTouchOutside(true);
                ((DialogConfirmBinding) this.viewBinding).titleTv.setText(this.text);
                ((DialogConfirmBinding) this.viewBinding).messageTv.setText((String) this.data);
                ((DialogConfirmBinding) this.viewBinding).confirmTv.setText((String) this.activity);
                ((DialogConfirmBinding) this.viewBinding).confirmFl.setOnClickListener(new CancelClickListener(this, 0));
                ((DialogConfirmBinding) this.viewBinding).closeIv.setOnClickListener(new CancelClickListener(this, 1));
                return;
            // Handles mode 3 and any other value, always casting viewBinding to
            // DialogConfirmBinding. The title is fixed to 提示, and CallbackDismissClickListener
            // serves both the confirm area and the close icon, with indexes 0 and 1.
            default:
                super.onCreate(bundle);
                setContentView(((DialogConfirmBinding) this.viewBinding).rootView);
                setCanceledOnTouchOutside(true);
                ((DialogConfirmBinding) this.viewBinding).titleTv.setText("提示");
                ((DialogConfirmBinding) this.viewBinding).messageTv.setText(this.text);
                ((DialogConfirmBinding) this.viewBinding).confirmTv.setText((String) this.data);
                ((DialogConfirmBinding) this.viewBinding).confirmFl.setOnClickListener(new CallbackDismissClickListener(this, 0));
                ((DialogConfirmBinding) this.viewBinding).closeIv.setOnClickListener(new CallbackDismissClickListener(this, 1));
                return;
        }
    }
}
