/*
 * Builds and launches the Intent that opens IncomeSignActivity, passing a name and an ID-card
 * number to prefill the form. start only wraps createIntent with the activity as its context.
 */
package app.income;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cylatia.gongduhaoshu.activity.income.IncomeSignActivity;

import app.checks.AppUtils;

public final class IncomeSignLauncher {
    /**
     * The name is checked for null but the ID-card value is not, so str2 may be null and is put
     * into the extra as given.
     */
    public static Intent createIntent(Context context, String str, String str2) {
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(str, "prefillName");
        Intent putExtra = new Intent(context, IncomeSignActivity.class).putExtra("extra_prefill_name", str).putExtra("extra_prefill_id_card", str2);
        AppUtils.requireNotNull(putExtra, "putExtra(...)");
        return putExtra;
    }

    /**
     * The activity serves both as the Intent's context and as the caller of startActivity.
     */
    public static void start(Activity activity, String str, String str2) {
        AppUtils.checkNotNullParameter(activity, "activity");
        AppUtils.checkNotNullParameter(str, "prefillName");
        activity.startActivity(createIntent(activity, str, str2));
    }
}
