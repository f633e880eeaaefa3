/*
 * Shows a bottom sheet listing six playback speeds and marks the one saved in preferences.
 * onCreate reads the stored SPEED index and resolves it through PlayerConfig2.speeds. It then
 * hands the list, that speed and a CallbackAdapter to a SpeedAdapter, which reports selections
 * back to this dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import app.callback2.CallbackAdapter;
import app.checks.AppUtils;
import app.checks.FileUtils;
import app.collections.CollectionUtils2;
import app.core.PlayerConfig2;
import app.core.PreferenceStore;
import app.ui.listeners.ViewClickListener;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SpeedDialog extends Dialog {
    public static final int $stable = 0;
    public final List speeds;
    public RecyclerView speedList;
    public final Function1 onSpeedChanged;

    public SpeedDialog(Context context, CallbackAdapter onSpeedChanged) {
        super(context, R.style.a4q);
        this.onSpeedChanged = onSpeedChanged;
        // Listed fastest first, and this order is the row order on screen.
        speeds = FileUtils.toList(new Float[]{3.0F, 2.0F, 1.5F, 1.25F, 1.0F, 0.75F});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cz);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.a4i);
            WindowManager.LayoutParams params = window.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 80 is Gravity.BOTTOM, so
            // the sheet spans the full width at the foot of the screen.
            params.width = -1;
            params.height = -2;
            params.gravity = 80;
            window.setAttributes(params);
        }

        View listView = this.findViewById(R.id.rv_speed);
        AppUtils.checkNotNullExpressionValue(listView, "findViewById(...)");
        this.speedList = (RecyclerView) listView;
        // The close icon is optional, so a layout without iv_close still works, unlike rv_speed,
        // which must exist.
        ImageView closeIcon = (ImageView) findViewById(R.id.iv_close);
        if (closeIcon != null) {
            closeIcon.setOnClickListener(new ViewClickListener(this, 19));
        }
        SharedPreferences prefs = PreferenceStore.prefs;
        // SPEED stores a position in PlayerConfig2.speeds, not in this.speeds, with 1 passed as
        // the fallback. A null lookup makes the current speed 1.0.
        Float savedSpeed = (Float) CollectionUtils2.getOrNull(PreferenceStore.getIntOr("SPEED", 1), PlayerConfig2.speeds);
        float currentSpeed = savedSpeed != null ? savedSpeed.floatValue() : 1.0F;
        CallbackAdapter onSelected = new CallbackAdapter(this, 10);
        SpeedAdapter adapter = new SpeedAdapter(this.speeds, currentSpeed, onSelected);
        RecyclerView list = this.speedList;
        if (list == null) {
            AppUtils.throwUninitialized("rvSpeed");
        }

        Context context = this.getContext();
        list.setLayoutManager(new LinearLayoutManager(context));
        list = this.speedList;
        if (list == null) {
            AppUtils.throwUninitialized("rvSpeed");
        }

        list.setAdapter(adapter);
    }
}
