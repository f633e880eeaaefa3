/*
 * Reacts to text edits in HelpActivity's feedback form. Type 0 only re-evaluates whether the form
 * can be submitted. Any other type also stores the new text length on the activity and writes it
 * into the `max200` counter view using a string resource as the format. Only `afterTextChanged`
 * does anything.
 */
package activity.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.activity.setting.HelpActivity;

import app.binding.FeedbackFormBinding;
import app.checks.AppUtils;

import java.util.Arrays;

public final class HelpInputWatcher implements TextWatcher {
    public final int callbackType;
    public final HelpActivity helpActivity;

    public HelpInputWatcher(HelpActivity helpActivity2, int i) {
        this.callbackType = i;
        this.helpActivity = helpActivity2;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.callbackType;
        HelpActivity helpActivity2 = this.helpActivity;
        switch (i) {
            case 0:
                helpActivity2.checkIsCanCommit();
                return;
            default:
                AppUtils.checkNotNullParameter(editable, "p0");
                // The count is the Editable's full character length, so deleting text lowers it
                // too.
                helpActivity2.inputTextNum = editable.length();
                FeedbackFormBinding binding2 = helpActivity2.getMBinding();
                TextView textView;
                // With no binding there is no counter view, so the counter text update is skipped.
                // The submit check below still runs.
                if (binding2 != null) {
                    textView = binding2.max200;
                } else {
                    textView = null;
                }
                if (textView != null) {
                    String string = helpActivity2.getResources().getString(R.string.k0);
                    AppUtils.requireNotNull(string, "getString(...)");
                    // The resource string is a format with one argument, filled with the stored
                    // length as text. For example, 15 typed characters insert "15".
                    String format = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(helpActivity2.inputTextNum)}, 1));
                    AppUtils.requireNotNull(format, "format(...)");
                    textView.setText(format);
                }
                // Runs after `inputTextNum` has been updated, so the check is made after the new
                // length is stored.
                helpActivity2.checkIsCanCommit();
                return;
        }
    }

    /**
     * The two remaining TextWatcher callbacks are intentionally empty. All work waits until the
     * edit is complete.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
