/*
 * Binds the player screen's control layout, rooted in a ConstraintLayout, to typed view
 * references. inflate creates the tree from a layout resource, and bind looks up each required
 * descendant by ID. bind also hands three included panels to their own binding classes and passes
 * the found views to the constructor. Lookups run in a fixed order and stop at the first absent
 * view, which is reported through a NullPointerException carrying its resource name. The result
 * only holds references: callers read the public fields and use getRoot to place the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.view.AliPlayerView;

/**
 * Every field is final and assigned once in the constructor, so a binding always refers to the one
 * tree it was built from.
 */
public final class PlayerControlsBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts the view it receives to ConstraintLayout, so a root of another
     * class raises ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as AliPlayerView; if the ali_player ID resolves to a view of another class, bind fails
     * with ClassCastException instead of the missing-view message.
     */
    @NonNull
    public final AliPlayerView aliPlayer;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final FrameLayout btnClose;

    @NonNull
    public final ImageView btnCollect;

    @NonNull
    public final TextView btnDefinition;

    @NonNull
    public final TextView btnEpisode;

    @NonNull
    public final ImageView btnLike;

    @NonNull
    public final ImageView btnPlayPause;

    @NonNull
    public final TextView btnSpeed;

    @NonNull
    public final FrameLayout controlsOverlay;

    @NonNull
    public final ImageView ivStatusNetwork;

    /**
     * Held only as View, so only View methods are available on it without a cast; the same holds
     * for playerTouchGuard and viewBatteryFill.
     */
    @NonNull
    public final View panelMask;

    @NonNull
    public final FrameLayout playerStage;

    @NonNull
    public final View playerTouchGuard;

    @NonNull
    public final FrameLayout rightPanel;

    @NonNull
    public final FrameLayout seekbarHost;

    @NonNull
    public final FrameLayout statusBatteryGroup;

    @NonNull
    public final LinearLayout statusNetworkGroup;

    @NonNull
    public final LinearLayout topBar;

    /**
     * bind sets no text on these TextViews, so they show whatever the layout defines until a
     * caller changes them.
     */
    @NonNull
    public final TextView tvBatteryPercent;

    @NonNull
    public final TextView tvCollectCount;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvStatusNetwork;

    @NonNull
    public final TextView tvTopTitle;

    @NonNull
    public final TextView tvTotalTime;

    @NonNull
    public final View viewBatteryFill;

    /**
     * Stores each argument as given, with no checks. The parameter order must match the call in
     * bind. Several neighbours share a type, such as the TextViews btnDefinition and btnEpisode or
     * the ImageViews btnLike and btnPlayPause, so a swapped argument would compile and silently
     * mismatch the fields.
     */
    public PlayerControlsBinding(@NonNull ConstraintLayout rootView, @NonNull AliPlayerView aliPlayer,
            @NonNull LinearLayout bottomBar, @NonNull ImageView btnBack, @NonNull FrameLayout btnClose,
            @NonNull ImageView btnCollect, @NonNull TextView btnDefinition, @NonNull TextView btnEpisode,
            @NonNull ImageView btnLike, @NonNull ImageView btnPlayPause, @NonNull TextView btnSpeed,
            @NonNull FrameLayout controlsOverlay, @NonNull ImageView ivStatusNetwork, @NonNull View panelMask,
            @NonNull FrameLayout playerStage, @NonNull View playerTouchGuard, @NonNull FrameLayout rightPanel,
            @NonNull FrameLayout seekbarHost, @NonNull FrameLayout statusBatteryGroup,
            @NonNull LinearLayout statusNetworkGroup, @NonNull LinearLayout topBar,
            @NonNull TextView tvBatteryPercent, @NonNull TextView tvCollectCount, @NonNull TextView tvCurrentTime,
            @NonNull TextView tvLikeCount, @NonNull TextView tvStatusNetwork, @NonNull TextView tvTopTitle,
            @NonNull TextView tvTotalTime, @NonNull View viewBatteryFill) {
        this.rootView = rootView;
        this.aliPlayer = aliPlayer;
        this.bottomBar = bottomBar;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.btnCollect = btnCollect;
        this.btnDefinition = btnDefinition;
        this.btnEpisode = btnEpisode;
        this.btnLike = btnLike;
        this.btnPlayPause = btnPlayPause;
        this.btnSpeed = btnSpeed;
        this.controlsOverlay = controlsOverlay;
        this.ivStatusNetwork = ivStatusNetwork;
        this.panelMask = panelMask;
        this.playerStage = playerStage;
        this.playerTouchGuard = playerTouchGuard;
        this.rightPanel = rightPanel;
        this.seekbarHost = seekbarHost;
        this.statusBatteryGroup = statusBatteryGroup;
        this.statusNetworkGroup = statusNetworkGroup;
        this.topBar = topBar;
        this.tvBatteryPercent = tvBatteryPercent;
        this.tvCollectCount = tvCollectCount;
        this.tvCurrentTime = tvCurrentTime;
        this.tvLikeCount = tvLikeCount;
        this.tvStatusNetwork = tvStatusNetwork;
        this.tvTopTitle = tvTopTitle;
        this.tvTotalTime = tvTotalTime;
        this.viewBatteryFill = viewBatteryFill;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attach false lets the parent generate layout parameters,
        // while attaching is decided by the flag below.
        View root = inflater.inflate(R.layout.am, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view may already be attached. If a required view is missing, the
        // exception is thrown but the inflated tree stays in parent.
        return bind(root);
    }

    @NonNull
    public static PlayerControlsBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; it is read only after a break, where it names the view
        // that was absent.
        int id;
        // The labelled block gives a single exit for every failed lookup: break skips the return
        // and falls through to the throw below.
        missingId: {
            // Lookups follow the alphabetical order of the ID names, so when several views are
            // missing the first in that order is reported. For example, if btn_like and top_bar
            // are both absent, the message names btn_like.
            id = R.id.ali_player;
            // findChildViewById searches below rootView and returns null when nothing matches. The
            // result is cast to the declared type, so a view with this ID but another class throws
            // ClassCastException rather than reaching the break.
            AliPlayerView aliPlayer = ViewBindings.findChildViewById(rootView, id);
            if (aliPlayer == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.bottom_left_actions;
            LinearLayout bottomLeftActions = ViewBindings.findChildViewById(rootView, id);
            if (bottomLeftActions == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_close;
            FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_collect;
            ImageView btnCollect = ViewBindings.findChildViewById(rootView, id);
            if (btnCollect == null) {
                break missingId;
            }

            id = R.id.btn_definition;
            TextView btnDefinition = ViewBindings.findChildViewById(rootView, id);
            if (btnDefinition == null) {
                break missingId;
            }

            id = R.id.btn_episode;
            TextView btnEpisode = ViewBindings.findChildViewById(rootView, id);
            if (btnEpisode == null) {
                break missingId;
            }

            id = R.id.btn_like;
            ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
            if (btnLike == null) {
                break missingId;
            }

            id = R.id.btn_play_pause;
            ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayPause == null) {
                break missingId;
            }

            id = R.id.btn_speed;
            TextView btnSpeed = ViewBindings.findChildViewById(rootView, id);
            if (btnSpeed == null) {
                break missingId;
            }

            id = R.id.controls_overlay;
            FrameLayout controlsOverlay = ViewBindings.findChildViewById(rootView, id);
            if (controlsOverlay == null) {
                break missingId;
            }

            id = R.id.custom_status_bar;
            LinearLayout customStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (customStatusBar == null) {
                break missingId;
            }

            id = R.id.iv_battery_outline;
            ImageView ivBatteryOutline = ViewBindings.findChildViewById(rootView, id);
            if (ivBatteryOutline == null) {
                break missingId;
            }

            id = R.id.iv_status_network;
            ImageView ivStatusNetwork = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusNetwork == null) {
                break missingId;
            }

            id = R.id.panel_episode;
            View panelEpisode = ViewBindings.findChildViewById(rootView, id);
            if (panelEpisode == null) {
                break missingId;
            }
            // The episode panel goes to EpisodeListPopupBinding.bind before the lookups continue.
            // Any exception thrown there propagates out of this method unchanged, so a failure can
            // come from inside that panel rather than from this layout's own IDs.
            EpisodeListPopupBinding.bind(panelEpisode);

            id = R.id.panel_hd;
            View panelHd = ViewBindings.findChildViewById(rootView, id);
            if (panelHd == null) {
                break missingId;
            }
            // panel_hd is handed to SpeedPanelBinding, while panel_speed below goes to
            // PanelSpeedBinding. Each included layout must satisfy the binding class it is paired
            // with here.
            SpeedPanelBinding.bind(panelHd);

            id = R.id.panel_mask;
            View panelMask = ViewBindings.findChildViewById(rootView, id);
            if (panelMask == null) {
                break missingId;
            }

            id = R.id.panel_speed;
            View panelSpeed = ViewBindings.findChildViewById(rootView, id);
            if (panelSpeed == null) {
                break missingId;
            }
            // Same pattern as the other panels: an exception from PanelSpeedBinding.bind stops
            // this method before the remaining lookups run.
            PanelSpeedBinding.bind(panelSpeed);

            id = R.id.player_stage;
            FrameLayout playerStage = ViewBindings.findChildViewById(rootView, id);
            if (playerStage == null) {
                break missingId;
            }

            id = R.id.player_touch_guard;
            View playerTouchGuard = ViewBindings.findChildViewById(rootView, id);
            if (playerTouchGuard == null) {
                break missingId;
            }

            id = R.id.right_panel;
            FrameLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.seekbar_host;
            FrameLayout seekbarHost = ViewBindings.findChildViewById(rootView, id);
            if (seekbarHost == null) {
                break missingId;
            }

            id = R.id.status_battery_group;
            FrameLayout statusBatteryGroup = ViewBindings.findChildViewById(rootView, id);
            if (statusBatteryGroup == null) {
                break missingId;
            }

            id = R.id.status_network_group;
            LinearLayout statusNetworkGroup = ViewBindings.findChildViewById(rootView, id);
            if (statusNetworkGroup == null) {
                break missingId;
            }

            id = R.id.top_bar;
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_battery_percent;
            TextView tvBatteryPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryPercent == null) {
                break missingId;
            }

            id = R.id.tv_collect_count;
            TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCollectCount == null) {
                break missingId;
            }

            id = R.id.tv_current_time;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_status_network;
            TextView tvStatusNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusNetwork == null) {
                break missingId;
            }

            id = R.id.tv_status_time;
            // tv_status_time must resolve to a TextClock, not just any TextView, or the assignment
            // fails with ClassCastException.
            TextClock tvStatusTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTime == null) {
                break missingId;
            }

            id = R.id.tv_top_title;
            TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTitle == null) {
                break missingId;
            }

            id = R.id.tv_total_time;
            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) {
                break missingId;
            }

            id = R.id.view_battery_fill;
            View viewBatteryFill = ViewBindings.findChildViewById(rootView, id);
            if (viewBatteryFill == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so every constructor argument is non-null.
            // The root cast happens here, after all lookups, so a wrong root type is reported only
            // once all children have been found.
            return new PlayerControlsBinding((ConstraintLayout) rootView, aliPlayer, bottomBar, btnBack, btnClose,
                    btnCollect, btnDefinition, btnEpisode, btnLike, btnPlayPause, btnSpeed, controlsOverlay,
                    ivStatusNetwork, panelMask, playerStage, playerTouchGuard, rightPanel, seekbarHost,
                    statusBatteryGroup, statusNetworkGroup, topBar, tvBatteryPercent, tvCollectCount, tvCurrentTime,
                    tvLikeCount, tvStatusNetwork, tvTopTitle, tvTotalTime, viewBatteryFill);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
