/*
 * One dialog class serves five layouts picked by mode, which each constructor fixes. Mode 0 masks
 * a name and ID number, 1 shows income figures from a GcfBean, 2 picks a date no later than
 * eighteen years ago, 3 edits text and 4 shows a message with confirm and close buttons. The
 * fields data and originalIdNumber are reused per mode for the shown value and for a callback or
 * the ID number. Modes 0 and 4 inflate their binding in the constructor; the others inflate it in
 * onCreate, which then calls bindData or bindListeners, so those two methods need onCreate to have
 * run first.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.binding.DatePickerDialogBinding;
import app.binding.DialogConfirmBinding;
import app.binding.InputDialogBinding;
import app.binding.MoneyDialogBinding;
import app.binding.UserIdCardBinding;
import app.checks.AppUtils;
import app.core.YuanPriceUtils;
import logging.LogBuilder;
import app.income.GcfActivityHolder;
import app.range.IndexProgression;
import app.range.IndexRange;
import app.text.StringUtils;
import app.ui.listeners.ViewClickListener;
import app.ui.setting.SettingsCallback;
import app.ui.setting.SettingsListener;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.activity.income.GcfActivity;
import com.cylatia.gongduhaoshu.activity.income.IncomeSignActivity;
import com.cylatia.gongduhaoshu.bean.GcfBean;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public final class ModeDialog extends Dialog {
    public static final int $stable;
    /**
     * Holds one of five binding types depending on mode; every cast below assumes the binding that
     * matches the current mode, and a mismatch would fail with ClassCastException.
     */
    public ViewBinding binding;
    /**
     * Mode 0: the full name; mode 1: the GcfBean; modes 2 and 3: the starting date or text; mode
     * 4: the message.
     */
    public final Object data;
    /**
     * Set once by the chosen constructor and read by onCreate, bindData and bindListeners to
     * choose a branch.
     */
    public final int mode;
    /**
     * Only mode 0 stores the ID number here; modes 1, 2 and 3 store their callback object and mode
     * 4 stores null.
     */
    public final Object originalIdNumber;

    static {
        $stable = 0;
    }

    /**
     * Date picker mode (2): date is the preselected value, expected as year, month and day joined
     * by hyphens, or empty for none; it must not be null, and the binding is created in onCreate.
     */
    public ModeDialog(Context context, String date, SettingsCallback callback) {
        super(context, R.style.a4q);
        this.mode = 2;
        AppUtils.checkNotNullParameter(context, "context");
        this.data = date;
        this.originalIdNumber = callback;
    }

    /**
     * Wires cancel and save for the two editing modes. Mode 2 gets DatePickerClickListener
     * handlers; every other mode is treated as mode 3 and gets NicknameClickListener handlers.
     * Kind 0 is for cancel and kind 1 for save. Each step rechecks the binding and throws through
     * throwUninitialized when it is null.
     */
    public final void bindListeners() {
        switch (this.mode) {
            case 2:
                DatePickerDialogBinding datePickerDialogBinding = (DatePickerDialogBinding) this.binding;
                if (datePickerDialogBinding != null) {
                    datePickerDialogBinding.cancelTv.setOnClickListener(new DatePickerClickListener(this, 0));
                    DatePickerDialogBinding datePickerDialogBinding2 = (DatePickerDialogBinding) this.binding;
                    if (datePickerDialogBinding2 != null) {
                        datePickerDialogBinding2.saveTv.setOnClickListener(new DatePickerClickListener(this, 1));
                        return;
                    } else {
                        AppUtils.throwUninitialized("binding");
                        throw null;
                    }
                } else {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
            default:
                InputDialogBinding inputDialogBinding = (InputDialogBinding) this.binding;
                if (inputDialogBinding != null) {
                    inputDialogBinding.cancelTv.setOnClickListener(new NicknameClickListener(this, 0));
                    InputDialogBinding inputDialogBinding2 = (InputDialogBinding) this.binding;
                    if (inputDialogBinding2 != null) {
                        inputDialogBinding2.saveTv.setOnClickListener(new NicknameClickListener(this, 1));
                    } else {
                        AppUtils.throwUninitialized("binding");
                        throw null;
                    }
                } else {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                return;
        }
    }

    /**
     * Fills the views for the two display modes: mode 0 masks the name and ID number, and any
     * other mode is handled as mode 1, the income summary.
     */
    public final void bindData() {
        switch (this.mode) {
            case 0:
                TextView textView = ((UserIdCardBinding) this.binding).nameTv;
                String p0 = (String) this.data;
                AppUtils.checkNotNullParameter(p0, "fullName");
                // Single-character names are shown unchanged; longer ones pass a run of length
                // minus one asterisks to replaceFrom starting at index 1, so a four-character name
                // yields three asterisks.
                if (p0.length() > 1) {
                    p0 = LogBuilder.replaceFrom(1, p0, new StringBuilder().append(StringUtils.repeat("*", p0.length() - 1)));
                }
                textView.setText(p0);
                TextView idNumberView = ((UserIdCardBinding) this.binding).idNumberTv;
                String p1 = (String) this.originalIdNumber;
                // The mask covers indices 1 through 16. range.last is 16, so endIndex is 17, and
                // the result keeps character 0, inserts sixteen asterisks and keeps everything
                // from index 17 on. An 18-character ID therefore shows only its first and last
                // characters. The ID needs at least 17 characters for the tail append to succeed.
                IndexProgression range = new IndexRange(1, 16, 1);
                AppUtils.checkNotNullParameter(p1, "<this>");
                int startIndex = Integer.valueOf(1);
                int endIndex = Integer.valueOf(range.last).intValue() + 1;
                if (endIndex < startIndex) {
                    throw new IndexOutOfBoundsException("End index (" + endIndex + ") is less than start index ("
                            + startIndex + ").");
                }
                idNumberView.setText(new StringBuilder().append(p1, 0, startIndex).append((CharSequence) "****************").append(p1, endIndex, p1.length()).toString());
                ((UserIdCardBinding) this.binding).closeIv.setOnClickListener(new ViewClickListener(this, 15));
                return;
            default:
                MoneyDialogBinding moneyDialogBinding = (MoneyDialogBinding) this.binding;
                if (moneyDialogBinding != null) {
                    moneyDialogBinding.totalMoneyTv.setText(((GcfBean) this.data).getAll_dp_value());
                    // TextUtils.isEmpty covers null and empty, so parseDouble only sees non-empty
                    // text. A value such as "0.00" parses to zero and hides flTv (visibility 8,
                    // GONE); otherwise flTv is shown (0, VISIBLE). Non-numeric text makes
                    // parseDouble throw NumberFormatException.
                    if (TextUtils.isEmpty(((GcfBean) this.data).getIncome_money()) || Double.parseDouble(((GcfBean) this.data).getIncome_money()) == 0.0d) {
                        MoneyDialogBinding moneyDialogBinding2 = (MoneyDialogBinding) this.binding;
                        if (moneyDialogBinding2 != null) {
                            moneyDialogBinding2.flTv.setVisibility(8);
                        } else {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        MoneyDialogBinding moneyDialogBinding3 = (MoneyDialogBinding) this.binding;
                        if (moneyDialogBinding3 != null) {
                            moneyDialogBinding3.flTv.setVisibility(0);
                        } else {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                    }
                    // The same rule applies to the VIP income figure and drTv.
                    if (TextUtils.isEmpty(((GcfBean) this.data).getVip_income_money()) || Double.parseDouble(((GcfBean) this.data).getVip_income_money()) == 0.0d) {
                        MoneyDialogBinding moneyDialogBinding4 = (MoneyDialogBinding) this.binding;
                        if (moneyDialogBinding4 != null) {
                            moneyDialogBinding4.drTv.setVisibility(8);
                        } else {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        MoneyDialogBinding moneyDialogBinding5 = (MoneyDialogBinding) this.binding;
                        if (moneyDialogBinding5 != null) {
                            moneyDialogBinding5.drTv.setVisibility(0);
                        } else {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                    }
                    MoneyDialogBinding moneyDialogBinding6 = (MoneyDialogBinding) this.binding;
                    if (moneyDialogBinding6 != null) {
                        // The format string is an app resource filled with the income money and
                        // its dp value; a null dp value is printed as "0", while the income money
                        // is passed as is.
                        String string = getContext().getResources().getString(R.string.g0);
                        AppUtils.requireNotNull(string, "getString(...)");
                        Object[] objArr = new Object[2];
                        objArr[0] = ((GcfBean) this.data).getIncome_money();
                        String income_dp_value = ((GcfBean) this.data).getIncome_dp_value();
                        objArr[1] = income_dp_value == null ? "0" : income_dp_value;
                        String strFormat = String.format(string, Arrays.copyOf(objArr, 2));
                        AppUtils.requireNotNull(strFormat, "format(...)");
                        moneyDialogBinding6.flTv.setText(strFormat);
                        MoneyDialogBinding moneyDialogBinding7 = (MoneyDialogBinding) this.binding;
                        if (moneyDialogBinding7 != null) {
                            // The VIP line follows the same pattern with its own resource and the
                            // VIP income fields.
                            String string2 = getContext().getResources().getString(R.string.fl);
                            AppUtils.requireNotNull(string2, "getString(...)");
                            Object[] objArr2 = new Object[2];
                            objArr2[0] = ((GcfBean) this.data).getVip_income_money();
                            String vip_income_db_value = ((GcfBean) this.data).getVip_income_db_value();
                            if (vip_income_db_value == null) {
                                vip_income_db_value = "0";
                            }
                            objArr2[1] = vip_income_db_value;
                            String strFormat2 = String.format(string2, Arrays.copyOf(objArr2, 2));
                            AppUtils.requireNotNull(strFormat2, "format(...)");
                            moneyDialogBinding7.drTv.setText(strFormat2);
                            return;
                        }
                        AppUtils.throwUninitialized("binding");
                        throw null;
                    }
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                AppUtils.throwUninitialized("binding");
                throw null;
        }
    }

    /**
     * Each branch calls super.onCreate first and sets the content view from the mode's binding.
     * Modes 1, 2 and 3 inflate that binding here and store it in the field before bindData or
     * bindListeners reads it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        switch (this.mode) {
            // Mode 0's binding already exists from the constructor, so it can be set as content
            // right away.
            case 0:
                super.onCreate(bundle);
                setContentView(((UserIdCardBinding) this.binding).rootView);
                Window window = getWindow();
                if (window != null) {
                    Context context = getContext();
                    AppUtils.requireNotNull(context, "getContext(...)");
                    app.ui.AppUtils.applyDialogWindow(context, window, 0);
                }
                setCanceledOnTouchOutside(true);
                bindData();
                break;
            case 1:
                super.onCreate(bundle);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
                // The binding must be stored in the field before bindData runs, since bindData
                // reads it only through this.binding.
                MoneyDialogBinding moneyDialogBindingInflate = MoneyDialogBinding.inflate(LayoutInflater.from(getContext()));
                AppUtils.requireNotNull(moneyDialogBindingInflate, "inflate(...)");
                this.binding = moneyDialogBindingInflate;
                setContentView(moneyDialogBindingInflate.root);
                Window window2 = getWindow();
                if (window2 != null) {
                    Context context2 = getContext();
                    AppUtils.requireNotNull(context2, "getContext(...)");
                    app.ui.AppUtils.applyDialogWindow(context2, window2, 0);
                }
                bindData();
                MoneyDialogBinding moneyDialogBinding = (MoneyDialogBinding) this.binding;
                if (moneyDialogBinding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                // Kind 0 goes to knowTv and kind 1 to the close icon; both are
                // ConfirmDpValueClickListener handlers.
                moneyDialogBinding.knowTv.setOnClickListener(new ConfirmDpValueClickListener(this, 0));
                MoneyDialogBinding moneyDialogBinding2 = (MoneyDialogBinding) this.binding;
                if (moneyDialogBinding2 != null) {
                    moneyDialogBinding2.closeIv.setOnClickListener(new ConfirmDpValueClickListener(this, 1));
                    break;
                } else {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
            case 2:
                super.onCreate(bundle);
                setCancelable(true);
                DatePickerDialogBinding datePickerDialogBindingInflate = DatePickerDialogBinding.inflate(LayoutInflater.from(getContext()));
                AppUtils.requireNotNull(datePickerDialogBindingInflate, "inflate(...)");
                this.binding = datePickerDialogBindingInflate;
                setContentView(datePickerDialogBindingInflate.rootView);
                Window window3 = getWindow();
                if (window3 != null) {
                    Context context3 = getContext();
                    AppUtils.requireNotNull(context3, "getContext(...)");
                    // Modes 2 and 3 pass 364 to applyDialogWindow, where modes 0 and 1 pass 0.
                    app.ui.AppUtils.applyDialogWindow(context3, window3, 364);
                }
                DatePickerDialogBinding datePickerDialogBinding = (DatePickerDialogBinding) this.binding;
                if (datePickerDialogBinding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                // The picker shows spinners only, with the calendar view hidden.
                datePickerDialogBinding.datePicker.setCalendarViewShown(false);
                DatePickerDialogBinding datePickerDialogBinding2 = (DatePickerDialogBinding) this.binding;
                if (datePickerDialogBinding2 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                datePickerDialogBinding2.datePicker.setSpinnersShown(true);
                Calendar calendar = Calendar.getInstance();
                AppUtils.requireNotNull(calendar, "getInstance(...)");
                // Field 1 is Calendar.YEAR, so the latest pickable date is today's month and day
                // eighteen years back.
                calendar.add(1, -18);
                DatePickerDialogBinding datePickerDialogBinding3 = (DatePickerDialogBinding) this.binding;
                if (datePickerDialogBinding3 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                datePickerDialogBinding3.datePicker.setMaxDate(calendar.getTimeInMillis());
                // An empty data string keeps the picker's default date. Otherwise the string is
                // split on hyphens and used only when there are at least three parts. Year, month
                // and day are parsed as integers, and the month is reduced by one because
                // DatePicker months count from 0, so a month part of 05 becomes 4. A non-numeric
                // part throws NumberFormatException.
                if (((String) this.data).length() > 0) {
                    List listSplit$default = StringUtils.split((String) this.data, new String[]{"-"}, 0, 6);
                    if (listSplit$default.size() > 2) {
                        DatePickerDialogBinding datePickerDialogBinding4 = (DatePickerDialogBinding) this.binding;
                        if (datePickerDialogBinding4 == null) {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                        datePickerDialogBinding4.datePicker.updateDate(Integer.parseInt((String) listSplit$default.get(0)), Integer.parseInt((String) listSplit$default.get(1)) - 1, Integer.parseInt((String) listSplit$default.get(2)));
                    }
                }
                // Listeners are attached after the binding, the limits and the initial date are in
                // place.
                bindListeners();
                break;
            case 3:
                super.onCreate(bundle);
                InputDialogBinding inputDialogBindingInflate = InputDialogBinding.inflate(LayoutInflater.from(getContext()));
                AppUtils.requireNotNull(inputDialogBindingInflate, "inflate(...)");
                this.binding = inputDialogBindingInflate;
                setContentView(inputDialogBindingInflate.root);
                Window window4 = getWindow();
                if (window4 != null) {
                    Context context4 = getContext();
                    AppUtils.requireNotNull(context4, "getContext(...)");
                    app.ui.AppUtils.applyDialogWindow(context4, window4, 364);
                }
                InputDialogBinding inputDialogBinding = (InputDialogBinding) this.binding;
                if (inputDialogBinding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                // The input field starts with the text passed to the constructor.
                inputDialogBinding.inputEt.setText((String) this.data);
                bindListeners();
                break;
            // Reached only by mode 4, whose binding was inflated in the constructor. It shows
            // fixed title and button texts in a fixed title colour, plus the constructor's
            // message, and installs DismissClickListener6 handlers: kind 0 on the confirm area and
            // kind 1 on the close icon.
            default:
                super.onCreate(bundle);
                setContentView(((DialogConfirmBinding) this.binding).rootView);
                setCanceledOnTouchOutside(true);
                ((DialogConfirmBinding) this.binding).titleTv.setText("签约失败");
                ((DialogConfirmBinding) this.binding).titleTv.setTextColor(-1406422);
                ((DialogConfirmBinding) this.binding).messageTv.setText((String) this.data);
                ((DialogConfirmBinding) this.binding).confirmTv.setText("重新认证并签约");
                ((DialogConfirmBinding) this.binding).confirmFl.setOnClickListener(new DismissClickListener6(this, 0));
                ((DialogConfirmBinding) this.binding).closeIv.setOnClickListener(new DismissClickListener6(this, 1));
                break;
        }
    }

    /**
     * Text input mode (3): text prefills inputEt and listener is stored in originalIdNumber; the
     * binding is created in onCreate.
     */
    public ModeDialog(Context context, String text, SettingsListener listener) {
        super(context, R.style.a4q);
        this.mode = 3;
        AppUtils.checkNotNullParameter(context, "context");
        this.data = text;
        this.originalIdNumber = listener;
    }

    /**
     * ID mode (0): name and idNumber must be non-null, and the binding is inflated at once from
     * the caller's context.
     */
    public ModeDialog(Context context, String name, String idNumber) {
        super(context, R.style.a4q);
        this.mode = 0;
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(name, "name");
        AppUtils.checkNotNullParameter(idNumber, "idNumber");
        this.data = name;
        this.originalIdNumber = idNumber;
        UserIdCardBinding userIdCardBindingInflate = UserIdCardBinding.inflate(LayoutInflater.from(context));
        AppUtils.requireNotNull(userIdCardBindingInflate, "inflate(...)");
        this.binding = userIdCardBindingInflate;
    }

    /**
     * Message mode (4): the layout is inflated here from the activity, and originalIdNumber stays
     * null.
     */
    public ModeDialog(IncomeSignActivity activity, String message) {
        super(activity, R.style.a4q);
        this.mode = 4;
        AppUtils.checkNotNullParameter(activity, "context");
        AppUtils.checkNotNullParameter(message, "message");
        this.data = message;
        this.originalIdNumber = null;
        DialogConfirmBinding dialogConfirmBindingInflate = DialogConfirmBinding.inflate(LayoutInflater.from(activity));
        AppUtils.requireNotNull(dialogConfirmBindingInflate, "inflate(...)");
        this.binding = dialogConfirmBindingInflate;
    }

    /**
     * Income mode (1): gcfBean is the shown data and callback is stored in originalIdNumber; the
     * layout waits for onCreate.
     */
    public ModeDialog(GcfBean gcfBean, GcfActivity activity, GcfActivityHolder callback) {
        super(activity, R.style.a4q);
        this.mode = 1;
        AppUtils.checkNotNullParameter(gcfBean, "gcfBean");
        AppUtils.checkNotNullParameter(activity, "context");
        this.data = gcfBean;
        this.originalIdNumber = callback;
    }

    public static final int DEFAULT_MODE = 0;
}
