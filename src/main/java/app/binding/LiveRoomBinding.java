/*
 * Binds the live room screen layout to public final view fields. inflate loads the layout and
 * passes its root to bind. bind looks up each child by id in a fixed order, throws on the first
 * required view that is absent, and builds the holder from the views it found. Views fetched
 * without a check can leave their fields null. Some views are checked or fetched but not stored.
 * Field names differ from layout ids, and bind is the only place that maps one to the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.view.TcLivePlayerView;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds direct references to the live room views; every field is assigned once in the constructor
 * and never reassigned.
 */
public final class LiveRoomBinding implements ViewBinding {
    /**
     * Filled from R.id.tvAnchorName without a check, so it is null when the layout lacks that
     * view.
     */
    public final TextView anchorName;

    /**
     * Filled from R.id.ivAnchorAvatar without a check; may be null.
     */
    public final ImageView anchorAvatar;

    public final ImageView backBtn;

    public final ImageView centerPlayToggle;

    public final ImageView closeBtn;

    public final LinearLayout commentEntry;

    public final EditText commentInput;

    public final RecyclerView commentsList;

    /**
     * Filled from R.id.vCommentTopFade without a check; may be null.
     */
    public final View commentTopFade;

    public final ImageView coverImage;

    public final ImageView emojiBtn;

    public final TextView errorTip;

    public final ImageView fullScreenBtn;

    public final ConstraintLayout interactionArea;

    public final LinearLayout inputRow;

    public final TextView logoText;

    /**
     * Filled from R.id.tvOnlineNum without a check; may be null.
     */
    public final TextView onlineNumText;

    /**
     * Filled from R.id.cbOnlyTeacher without a check; may be null.
     */
    public final CheckBox onlyTeacherCheck;

    public final ImageView playToggle;

    public final TextView qualityText;

    public final ImageView refreshBtn;

    public final ImageView rotateScreenBtn;

    /**
     * Filled from R.id.btnSend, which bind requires, so it is never null.
     */
    public final TextView sendBtn;

    public final ImageView shareBtn;

    /**
     * Bound to R.id.tvStatus, not R.id.tvNetStatus, and fetched without a check, so it may be
     * null.
     */
    public final TextView statusText;

    /**
     * Filled from R.id.llQuickWords, which is a HorizontalScrollView despite its id prefix;
     * fetched without a check, so it may be null.
     */
    public final HorizontalScrollView quickWords;

    /**
     * Required player view at R.id.tcLivePlayer; bind throws if it is absent.
     */
    public final TcLivePlayerView tcLivePlayer;

    /**
     * Filled from R.id.tlTabs without a check; may be null.
     */
    public final TabLayout tabs;

    public final LinearLayout topBar;

    public final ConstraintLayout videoArea;

    public final TextView viewCountText;

    public final LinearLayout videoRightActions;

    public final View videoClickLayer;

    /**
     * Filled from R.id.vVideoCommentFade without a check; may be null.
     */
    public final View videoCommentFade;

    /**
     * The root passed to bind, cast to ConstraintLayout there; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    /**
     * Parameters are ordered differently from the fields above, and bind passes arguments by
     * position. Reordering either side can silently swap two views of the same type, such as two
     * ImageViews or two TextViews, with no compile error.
     */
    public LiveRoomBinding(ConstraintLayout rootView, TextView sendBtn, CheckBox onlyTeacherCheck,
            EditText commentInput, ConstraintLayout interactionArea, ImageView anchorAvatar, ImageView backBtn,
            ImageView centerPlayToggle, ImageView closeBtn, ImageView coverImage, ImageView emojiBtn,
            ImageView fullScreenBtn, ImageView playToggle, ImageView refreshBtn, ImageView rotateScreenBtn,
            ImageView shareBtn, LinearLayout commentEntry, LinearLayout inputRow, HorizontalScrollView quickWords,
            LinearLayout videoRightActions, RecyclerView commentsList, TcLivePlayerView tcLivePlayer,
            TabLayout tabs, LinearLayout topBar, TextView anchorName, TextView errorTip, TextView logoText,
            TextView onlineNumText, TextView qualityText, TextView statusText, TextView viewCountText,
            View commentTopFade, View videoClickLayer, View videoCommentFade, ConstraintLayout videoArea) {
        this.rootView = rootView;
        this.sendBtn = sendBtn;
        this.onlyTeacherCheck = onlyTeacherCheck;
        this.commentInput = commentInput;
        this.interactionArea = interactionArea;
        this.anchorAvatar = anchorAvatar;
        this.backBtn = backBtn;
        this.centerPlayToggle = centerPlayToggle;
        this.closeBtn = closeBtn;
        this.coverImage = coverImage;
        this.emojiBtn = emojiBtn;
        this.fullScreenBtn = fullScreenBtn;
        this.playToggle = playToggle;
        this.refreshBtn = refreshBtn;
        this.rotateScreenBtn = rotateScreenBtn;
        this.shareBtn = shareBtn;
        this.commentEntry = commentEntry;
        this.inputRow = inputRow;
        this.quickWords = quickWords;
        this.videoRightActions = videoRightActions;
        this.commentsList = commentsList;
        this.tcLivePlayer = tcLivePlayer;
        this.tabs = tabs;
        this.topBar = topBar;
        this.anchorName = anchorName;
        this.errorTip = errorTip;
        this.logoText = logoText;
        this.onlineNumText = onlineNumText;
        this.qualityText = qualityText;
        this.statusText = statusText;
        this.viewCountText = viewCountText;
        this.commentTopFade = commentTopFade;
        this.videoClickLayer = videoClickLayer;
        this.videoCommentFade = videoCommentFade;
        this.videoArea = videoArea;
    }

    /**
     * Uses no parent, so the root gets no parent-derived layout params and is left unattached.
     */
    @NonNull
    public static LiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating against parent with attach set to false yields correct layout params while
        // returning the root itself; attaching is done explicitly below.
        View root = inflater.inflate(R.layout.live_room, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks required views in a fixed order and builds the binding from the views found. On
     * failure it throws NullPointerException naming the first required id missing from rootView's
     * subtree.
     */
    @NonNull
    public static LiveRoomBinding bind(@NonNull View rootView) {
        // Views that are looked up without a null check are optional in the layout.
        int id;
        // A failed check breaks to the throw after this block. id still holds the id that failed,
        // which is why each required lookup assigns id first.
        missingId: {
            // bottomBar must exist, but it is not passed on to the binding.
            id = R.id.bottomBar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.btnSend;
            TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendBtn == null) {
                break missingId;
            }

            // A missing checkbox only leaves onlyTeacherCheck null; construction still goes ahead.
            CheckBox onlyTeacherCheck = ViewBindings.findChildViewById(rootView, R.id.cbOnlyTeacher);

            id = R.id.etComment;
            EditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) {
                break missingId;
            }

            // Fetched but neither checked nor stored, so it has no effect on the result.
            Guideline guideVideoBottom = ViewBindings.findChildViewById(rootView, R.id.guideVideoBottom);

            id = R.id.interactionArea;
            ConstraintLayout interactionArea = ViewBindings.findChildViewById(rootView, id);
            if (interactionArea == null) {
                break missingId;
            }

            ImageView anchorAvatar = ViewBindings.findChildViewById(rootView, R.id.ivAnchorAvatar);

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivCenterPlayToggle;
            ImageView ivCenterPlayToggle = ViewBindings.findChildViewById(rootView, id);
            if (ivCenterPlayToggle == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ivEmoji;
            ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
            if (ivEmoji == null) {
                break missingId;
            }

            id = R.id.ivFullscreen;
            ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreen == null) {
                break missingId;
            }

            id = R.id.ivPlayToggle;
            ImageView ivPlayToggle = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayToggle == null) {
                break missingId;
            }

            id = R.id.ivRefresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.ivRotateScreen;
            ImageView ivRotateScreen = ViewBindings.findChildViewById(rootView, id);
            if (ivRotateScreen == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            // Fetched but neither checked nor stored.
            ImageView ivShareOldBottomBar = ViewBindings.findChildViewById(rootView, R.id.ivShareOldBottomBar);

            id = R.id.llCommentEntry;
            LinearLayout commentEntry = ViewBindings.findChildViewById(rootView, id);
            if (commentEntry == null) {
                break missingId;
            }

            id = R.id.llInputRow;
            LinearLayout llInputRow = ViewBindings.findChildViewById(rootView, id);
            if (llInputRow == null) {
                break missingId;
            }

            // llNotice is required to exist but is not stored; the same holds for tvNotice and
            // tvTitle below.
            id = R.id.llNotice;
            LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
            if (llNotice == null) {
                break missingId;
            }

            HorizontalScrollView quickWords = ViewBindings.findChildViewById(rootView, R.id.llQuickWords);

            id = R.id.llVideoRightActions;
            LinearLayout videoRightActions = ViewBindings.findChildViewById(rootView, id);
            if (videoRightActions == null) {
                break missingId;
            }

            id = R.id.rvComments;
            RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
            if (rvComments == null) {
                break missingId;
            }

            id = R.id.tcLivePlayer;
            TcLivePlayerView tcLivePlayer = ViewBindings.findChildViewById(rootView, id);
            if (tcLivePlayer == null) {
                break missingId;
            }

            TabLayout tlTabs = ViewBindings.findChildViewById(rootView, R.id.tlTabs);

            id = R.id.topBar;
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            TextView tvAnchorName = ViewBindings.findChildViewById(rootView, R.id.tvAnchorName);

            id = R.id.tvErrorTip;
            TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTip == null) {
                break missingId;
            }

            id = R.id.tvLogo;
            TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
            if (tvLogo == null) {
                break missingId;
            }

            // Fetched but not stored; the statusText field comes from R.id.tvStatus further down.
            TextView tvNetStatus = ViewBindings.findChildViewById(rootView, R.id.tvNetStatus);

            id = R.id.tvNotice;
            TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            TextView tvOnlineNum = ViewBindings.findChildViewById(rootView, R.id.tvOnlineNum);

            // Fetched but neither checked nor stored.
            TextView tvQaLiveInfoJson = ViewBindings.findChildViewById(rootView, R.id.tvQaLiveInfoJson);

            id = R.id.tvQuality;
            TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvQuality == null) {
                break missingId;
            }

            TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tvStatus);

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvViewCount;
            TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
            if (tvViewCount == null) {
                break missingId;
            }

            // Fetched but neither checked nor stored, like the other unchecked lookups that have
            // no matching constructor argument.
            TextView tvYsLiveAuth = ViewBindings.findChildViewById(rootView, R.id.tvYsLiveAuth);

            View vCommentTopFade = ViewBindings.findChildViewById(rootView, R.id.vCommentTopFade);

            id = R.id.vVideoClickLayer;
            View vVideoClickLayer = ViewBindings.findChildViewById(rootView, id);
            if (vVideoClickLayer == null) {
                break missingId;
            }

            View vVideoCommentFade = ViewBindings.findChildViewById(rootView, R.id.vVideoCommentFade);

            id = R.id.videoArea;
            ConstraintLayout videoArea = ViewBindings.findChildViewById(rootView, id);
            if (videoArea == null) {
                break missingId;
            }

            // Worked case: if every required view exists but tvAnchorName does not, construction
            // succeeds and anchorName is null. If instead tvErrorTip is missing, id equals
            // R.id.tvErrorTip at the break and nothing is constructed. The cast requires the root
            // to be a ConstraintLayout.
            return new LiveRoomBinding((ConstraintLayout) rootView, sendBtn, onlyTeacherCheck, etComment,
                    interactionArea, anchorAvatar, ivBack, ivCenterPlayToggle, ivClose, ivCover, ivEmoji,
                    ivFullscreen, ivPlayToggle, ivRefresh, ivRotateScreen, ivShare, commentEntry, llInputRow,
                    quickWords, videoRightActions, rvComments, tcLivePlayer, tlTabs, topBar, tvAnchorName,
                    tvErrorTip, tvLogo, tvOnlineNum, tvQuality, tvStatus, tvViewCount, vCommentTopFade,
                    vVideoClickLayer, vVideoCommentFade, videoArea);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message, so the error names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
