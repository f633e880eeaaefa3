/*
 * Shows a settings panel for playback speed, quality and picture-in-picture, backed by
 * PreferenceStore. onCreate inflates the layout, builds lists of six speed views and three quality
 * views, highlights the saved choices and attaches click listeners that carry each view's index.
 * highlightSpeed and highlightHd restyle their row and write the chosen index back to preferences.
 * They need onCreate to have built the lists first, or throwUninitialized is called. setPipChecked
 * updates the switch's selected state while raising updatingPip.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.SpeedPanelBinding;
import app.checks.AppUtils;
import app.checks.FileUtils;
import app.core.DisplayUtils;
import app.core.PreferenceStore;
import app.core.YuanPriceUtils;
import app.income.PayloadCallback;
import app.ui.listeners.ViewClickListener;

import cc.youshu.gongdu.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 播放设置面板：包含倍速、清晰度、PIP 等设置
 */
public final class PlayerSettingsDialog extends Dialog {
    public static final int firstIndex;

    public final Observer2 listener;
    /**
     * Decides whether the PIP row is shown and whether its saved state is loaded.
     */
    public final boolean pipEnabled;

    /**
     * True only while setPipChecked is changing the switch; any read made during setSelected sees
     * true.
     */
    public boolean updatingPip = false;

    public ArrayList<TextView> speedViews;
    public ArrayList<TextView> hdViews;

    public SpeedPanelBinding binding;

    public AppCompatImageView pipSwitch;
    public View pipContainer;

    public PlayerSettingsDialog(Context context, PayloadCallback listener, boolean pipEnabled) {
        super(context, R.style.a4q);
        this.listener = listener;
        this.pipEnabled = pipEnabled;
    }

    /**
     * Index 0 is the first speed view. The matching view gets a green background with 4dp rounded
     * corners and its index is saved as SPEED; every other view is reset. Example: 2 styles
     * speedThree and stores 2, while an index outside 0 to 5 clears every highlight and saves
     * nothing.
     */
    public final void highlightSpeed(final int speedIndex) {

        ArrayList<TextView> arrayList = this.speedViews;

        if (arrayList == null) {
            AppUtils.throwUninitialized("speedList");
            throw null;
        }


        Iterator<TextView> iterator = arrayList.iterator();

        int i = firstIndex;

        while (iterator.hasNext()) {
            int index = i + 1;


            TextView next = iterator.next();

            if(speedIndex ==i){

                next.setTextColor(getContext().getResources().getColor(R.color.se));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DisplayUtils.dp2px(4));
                drawable.setColor(Color.parseColor("#28AE68"));
                next.setBackground(drawable);
                SharedPreferences prefs = PreferenceStore.preferences;
                PreferenceStore.putInt("SPEED",i);
            }else{

                next.setTextColor(getContext().getResources().getColor(R.color.au));
                next.setBackground(null);

            }

            i = index;



        }
    }

    /**
     * Uses the same scheme as highlightSpeed for the three quality views, but with a flat green
     * background and the key HD.
     */
    public final void highlightHd(final int hdIndex) {
        ArrayList<TextView> arrayList = this.hdViews;

        if (arrayList == null) {
            AppUtils.throwUninitialized("hdList");
            throw null;
        }

        Iterator<TextView> iterator = arrayList.iterator();

        int i =firstIndex;

        while (iterator.hasNext()) {
            int index = i + 1;
            TextView next = iterator.next();


            if(i==hdIndex){
                next.setTextColor(getContext().getResources().getColor(R.color.se));
                next.setBackgroundColor(Color.parseColor("#28AE68"));
                SharedPreferences prefs = PreferenceStore.preferences;
                PreferenceStore.putInt("HD",i);
            }else{
                next.setTextColor(getContext().getResources().getColor(R.color.au));
                next.setBackground(null);
            }

            i = index;
        }
    }

    /**
     * updatingPip is true only for the duration of setSelected; a null switch just toggles the
     * flag on and off.
     */
    public final void setPipChecked(boolean checked) {
        this.updatingPip = true;
        AppCompatImageView appCompatImageView = this.pipSwitch;
        if (appCompatImageView != null) {
            appCompatImageView.setSelected(checked);
        }
        this.updatingPip = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        binding = SpeedPanelBinding.inflate(LayoutInflater.from(getContext()));
        AppUtils.requireNotNull(binding, "inflate(...)");
        setContentView(binding.getRoot());


        // The PIP views are looked up by resource name at runtime. A missing name gives id 0,
        // which normally matches no view and leaves the fields null, so the null checks below skip
        // the PIP setup.
        int pipSwitchId = getContext().getResources().getIdentifier("pip_switch", "id", getContext().getPackageName());
        int pipSwitchContainerId = getContext().getResources().getIdentifier("pip_switch_container", "id", getContext().getPackageName());

        pipSwitch = binding.getRoot().findViewById(pipSwitchId);
        pipContainer = binding.getRoot().findViewById(pipSwitchContainerId);


        Window window = getWindow();
        if (window != null) {
            Toast currentToast = YuanPriceUtils.currentToast;
            Context context = getContext();
            AppUtils.requireNotNull(context, "getContext(...)");
            app.ui.AppUtils.applyDialogWindow(context, window, 200);
        }

        speedViews = FileUtils.toList(new TextView[]{binding.speedOne, binding.speedTwo,
                binding.speedThree, binding.speedFour, binding.speedFive, binding.speedSix});
        hdViews = FileUtils.toList(new TextView[]{binding.hdOne, binding.hdTwo, binding.hdThree});


        SharedPreferences prefs = PreferenceStore.preferences;
        // The defaults are index 1 for speed and 2 for quality. Because the highlight methods
        // write their index back, opening the panel stores these defaults when nothing was saved
        // yet.
        highlightSpeed(PreferenceStore.getIntOr("SPEED",1));
        highlightHd(PreferenceStore.getIntOr("HD",2));

        if (pipContainer != null) {
            pipContainer.setVisibility(pipEnabled ? View.VISIBLE : View.GONE);
        }

        // The saved PIP state is applied only when PIP is enabled; otherwise the switch keeps its
        // layout state.
        if (pipEnabled) {

            setPipChecked(PreferenceStore.getBooleanOr("book_player_pip_enable",false));

        }


        // Each listener gets the view's position and a kind, 0 for speed and 1 for quality. The
        // positions line up with the indices the highlight methods use.
        int speedIndex = firstIndex;
        for (TextView speedView : speedViews) {
            speedView.setOnClickListener(new VideoOptionClickListener(this,speedIndex,0));
            speedIndex++;
        }

        int hdIndex  = firstIndex;
        for (TextView hdView : hdViews) {
            hdView.setOnClickListener(new VideoOptionClickListener(this,hdIndex,1));
            hdIndex++;
        }

        if (pipSwitch != null) {
            pipSwitch.setOnClickListener(new ViewClickListener(this, 20));
        }
    }

    static {
        firstIndex = 0;
    }
}
