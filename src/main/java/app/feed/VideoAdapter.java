/*
 * Binds each VideoBean to a RecyclerView row that holds an AliPlayerView and a
 * ShortVideoControllerView. bindItem gives the bean to both views with the adapter's videoType,
 * picks a cover URL, and sets the row colour and player visibility by media kind. For videoType 0
 * it also sizes the player and moves the player's seek bar into the controller's host layout.
 * Listener objects are built on every bind from the adapter, holder, bean or position. When a row
 * leaves the window, playback is paused and saved for videoType 0 and stopped otherwise.
 */
package app.feed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ShortVideoControllerBinding;
import app.binding.VideoPlayerBinding2;
import app.core.DisplayUtils;
import app.shortvideo.SuperShortVideoCallback;
import app.text.StringUtils;
import app.viewmodel.BindingAdapter;
import app.viewmodel.BindingViewHolder;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.AliPlayerView;
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView;

import kotlin.jvm.functions.Function3;

public final class VideoAdapter extends BindingAdapter {
    /**
     * Read on every bind and detach. 0 and 1 select different layout, seek bar and full-screen
     * handling, so a change applies to rows bound or detached afterwards.
     */
    public int videoType;
    public SuperShortVideoCallback callback;
    /**
     * Full-screen flag handed to each controller view. Audio items under videoType 1 always get
     * false instead.
     */
    public boolean bookPlayerFullScreen;

    public VideoAdapter(Function3 methodCallback) {
        super(methodCallback);
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        VideoBean videoBean = (VideoBean) item;

        if (videoBean != null) {
            VideoPlayerBinding2 binding = (VideoPlayerBinding2) bindingViewHolder.binding;
            // A new listener is built on every bind with this row's position, so a recycled holder
            // reports the position of its latest bind.
            binding.aliPlayer.setVideoPlayerEventListener(new PlayerErrorListener(this, position));
            int playType = this.videoType;
            boolean bindVideo = false;
            binding.aliPlayer.bindVideo(videoBean, playType);
            boolean isAudio = videoBean.isMediaAudio();
            boolean isImg = videoBean.isMediaImg();
            String coverUrl;
            // Audio items use the audio cover and fall back to the book's cover when that is empty
            // after trimming. All other items, images included, use the video cover.
            if (isAudio) {
                coverUrl = StringUtils.trim(videoBean.getOss_audio_cover()).toString();
                String value = StringUtils.trimChars(new char[]{}, coverUrl);
                coverUrl = StringUtils.trim(value).toString();
                if (StringUtils.isEmpty(coverUrl)) {
                    coverUrl = StringUtils.trim(videoBean.getBook_info().getCover()).toString();
                    value = StringUtils.trimChars(new char[]{}, coverUrl);
                    coverUrl = StringUtils.trim(value).toString();
                }
            } else {
                coverUrl = StringUtils.trim(videoBean.getOss_video_cover()).toString();
                String value = StringUtils.trimChars(new char[]{}, coverUrl);
                coverUrl = StringUtils.trim(value).toString();
            }
            binding.aliPlayer.setCoverImg(coverUrl);

            // Images hide the player while keeping its space and stop any playback. Audio keeps
            // the player visible but at alpha 0. Video gets an opaque black row behind a fully
            // opaque player.
            if (isImg) {
                bindingViewHolder.itemView.setBackgroundColor(0x00000000);
                binding.aliPlayer.setVisibility(View.INVISIBLE);
                // Alpha is reset in every branch because a recycled holder may last have shown an
                // audio item at alpha 0.
                binding.aliPlayer.setAlpha(1.0f);
                binding.aliPlayer.stopPlayback(); 
            } else if (isAudio) {
                bindingViewHolder.itemView.setBackgroundColor(0x00000000);
                binding.aliPlayer.setVisibility(View.VISIBLE);
                binding.aliPlayer.setAlpha(0.0f); 
            } else {
                bindingViewHolder.itemView.setBackgroundColor(0xFF000000);
                binding.aliPlayer.setVisibility(View.VISIBLE);
                binding.aliPlayer.setAlpha(1.0f); 
            }

                // Only video items under videoType 0 get their layout params rewritten; other rows
                // keep whatever params they already carry.
                if (playType == 0 && !isAudio && videoBean.isMediaImg() == false) {
                    ViewGroup.LayoutParams currentParams = binding.aliPlayer.getLayoutParams();
                    ConstraintLayout.LayoutParams params;
                    if (currentParams instanceof ConstraintLayout.LayoutParams) {
                        params = (ConstraintLayout.LayoutParams) currentParams;
                    } else {
                        params = null;
                    }

                    // The params are changed only when the player sits in a ConstraintLayout;
                    // otherwise no resize happens.
                    if (params != null) {
                        // Tying all four sides to the parent with bias 0.5 centres the player
                        // vertically.
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.verticalBias = 0.5F;

                        if (videoBean.getVideo_meta() != null) {
                            // 按屏幕宽度计算播放器高度，至少为 1
                            float widthPixels = (float) binding.aliPlayer.getResources().getDisplayMetrics().widthPixels;
                            int aspectRatio = (int)(widthPixels * 0.56266665F);
                            if (aspectRatio < 1) {
                                aspectRatio = 1;
                            }

                            // Width 0 means match-constraint, so with start and end tied to the
                            // parent the player spans the parent's width.
                            params.width = 0;
                            params.height = aspectRatio;

                        } else {
                            // Without video_meta both dimensions are match-constraint, so the
                            // player fills the parent both ways.
                            params.width = 0;
                            params.height = 0;

                        }

                        binding.aliPlayer.setLayoutParams(params);
                        binding.aliPlayer.requestLayout();
                    }

                }
                // A fresh VideoChapterActions holding this holder and bean is made on every bind,
                // so its callbacks act on the row's current item.
                binding.aliPlayer.setHomeAutoNextEpisodeListener(new VideoChapterActions(bindingViewHolder, videoBean, this));
                ShortVideoControllerView controllerView = binding.controllerView;
                controllerView.setVideoType(playType);
                boolean playerFullScreen;
                // Audio under videoType 1 is never put into book full-screen mode; every other
                // item follows bookPlayerFullScreen.
                if (playType == 1 && isAudio){
                    playerFullScreen = false;
                } else {
                    playerFullScreen = bookPlayerFullScreen;
                }
                controllerView.setBookPlayerFullScreen(playerFullScreen);
                controllerView.bindVideo(videoBean, playType);

                if (playType == 0) {
                    SeekBar seekBar = binding.aliPlayer.getSeekBarView();
                    if (seekBar != null) {
                        // Audio detection here reads the bean the controller now holds after
                        // bindVideo.
                        VideoBean bean = controllerView.video;
                        if (bean!= null && bean.isMediaAudio()) {
                            bindVideo = true;
                        }
                        // media is 1 only for audio when pageType is 0, which widens the seek
                        // bar's side margins from 12dp to 46dp.
                        int media = controllerView.pageType == 0 && bindVideo ? 1 : 0;

                        ShortVideoControllerBinding cBinging = controllerView.mBinding;

                        ViewGroup seekbarHost = cBinging.videoSeekbarHost;
                        ViewParent parent = seekBar.getParent();
                        // A view can have only one parent, so the seek bar is detached from any
                        // parent other than the host before it can be added there.
                        if (parent instanceof ViewGroup && parent != seekbarHost) {
                            ((ViewGroup) parent).removeView(seekBar);

                        }
                        // If the seek bar already sits in the host, the host is not cleared and
                        // the bar keeps its existing layout params.
                        if (seekBar.getParent() == null) {
                            ((ViewGroup) seekbarHost).removeAllViews();
                            int height = DisplayUtils.dp2px(bindVideo ? 12 : 16);

                            // -1 is MATCH_PARENT, so the bar spans the host's width less the
                            // margins. Its height is 12dp for audio and 16dp otherwise.
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, height);

                            // 16 is Gravity.CENTER_VERTICAL and 80 is Gravity.BOTTOM, so audio
                            // bars sit centred in the host and others sit at its bottom.
                            layoutParams.gravity = bindVideo ? 16 : 80;

                            if (media != 0) {
                                int sideMargin = DisplayUtils.dp2px(46);
                                layoutParams.setMarginStart(sideMargin);
                                layoutParams.setMarginEnd(sideMargin);
                            } else {
                                layoutParams.setMarginStart(DisplayUtils.dp2px(12));
                                layoutParams.setMarginEnd(DisplayUtils.dp2px(12));
                            }

                            layoutParams.bottomMargin = 0;

                            seekbarHost.addView(seekBar, layoutParams);
                        }
                        // Drawables are set on every bind in both branches because a recycled seek
                        // bar may still carry the other style.
                        if (bindVideo) {

                            // The audio style uses drawables f2 and bo with zero thumb offset and
                            // no split track, and holds the bar at 2dp height with no padding.
                            Drawable progressDrawable = controllerView.getContext().getDrawable(R.drawable.f2);
                            ((SeekBar) seekBar).setProgressDrawable(progressDrawable);

                            Drawable thumbDrawable = controllerView.getContext().getDrawable(R.drawable.bo);
                            ((SeekBar) seekBar).setThumb(thumbDrawable);


                            ((SeekBar) seekBar).setThumbOffset(0);

                            ((SeekBar) seekBar).setSplitTrack(false);

                            ((SeekBar) seekBar).setMinimumHeight(DisplayUtils.dp2px(2));

                            ((SeekBar) seekBar).setMaxHeight(DisplayUtils.dp2px(2));

                            ((SeekBar) seekBar).setPadding(0, 0, 0, 0);
                        } else {

                            // The non-audio style uses drawables hx and jd with a 2dp thumb
                            // offset.
                            Drawable progressDrawable = controllerView.getContext().getDrawable(R.drawable.hx);
                            ((SeekBar) seekBar).setProgressDrawable(progressDrawable);

                            Drawable thumbDrawable = controllerView.getContext().getDrawable(R.drawable.jd);
                            ((SeekBar) seekBar).setThumb(thumbDrawable);
                            ((SeekBar) seekBar).setThumbOffset(DisplayUtils.dp2px(2));
                        }
                    }
                }
                // The controller's click listener is a separate VideoChapterActions instance built
                // from the same holder and bean.
                controllerView.setShortVideoControllerClickListener(new VideoChapterActions(bindingViewHolder, videoBean, this));
                // Clear-screen events go to an ItemActionHandler built for this holder.
                binding.aliPlayer.setClearScreenCallback(new ItemActionHandler(bindingViewHolder));

        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        // The player is looked up by its id on every detach rather than through the binding.
        AliPlayerView playerView = (AliPlayerView) itemView.findViewById(R.id.ali_player);
        // videoType 0 calls pauseAndSave and every other type calls stopPlayback, using the same
        // field that bindItem reads.
        if (videoType == 0) {
            playerView.pauseAndSave();
        } else {
            playerView.stopPlayback();
        }
    }


}
