/*
 * Binds the views of the inflated layout R.layout.l4 to typed, final fields, so callers reach them
 * without their own findViewById calls. Callers either inflate through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required id in a fixed order and stops at the first one that is absent, throwing with
 * that id's resource name. Only when every lookup succeeds does it call the constructor, which
 * stores the views. The resulting object holds no state beyond these view references.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ShortVideoControllerBinding implements ViewBinding {

  /**
   * Outermost view of the layout and the value getRoot returns; bind fills it with rootView cast
   * to FrameLayout, so it is the same object as rootFrame.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Set by bind to the same cast rootView as root, not to a looked-up child.
   */
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Filled from id bookPlayerVideoBtnFullScreen; field names here often differ from their ids, so
   * read bind before renaming a view in the layout.
   */
  @NonNull
  public final ImageView bookPlayerFullScreenIcon;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final LinearLayout buyVipLayout;

  @NonNull
  public final TextView collectCoinText;

  @NonNull
  public final LinearLayout collectNoticeLayout;

  @NonNull
  public final FrameLayout descFrame;

  /**
   * Filled from episode_container_fl, while episodeButton, episodeArrow and episodeText further
   * down come from the homePageVideoBtnEpisode ids.
   */
  @NonNull
  public final FrameLayout episodeContainer;

  /**
   * Filled from homePageAudioProgressCurrentTv; audioProgressTotalText below comes from
   * homePageAudioProgressTotalTv.
   */
  @NonNull
  public final TextView audioProgressCurrentText;

  @NonNull
  public final TextView audioProgressTotalText;

  /**
   * Filled from homePageImgAdBtnHost.
   */
  @NonNull
  public final FrameLayout adBtnHostFrame;

  @NonNull
  public final FrameLayout episodeButton;

  @NonNull
  public final ImageView episodeArrow;

  @NonNull
  public final TextView episodeText;

  @NonNull
  public final FrameLayout moreButton;

  @NonNull
  public final LinearLayout speedButton;

  @NonNull
  public final LinearLayout speedMoreGroup;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final ImageView commentIcon;

  /**
   * Filled from homePageVideoIconLike, which the layout must declare as a LottieAnimationView even
   * though the neighbouring collect, comment and share icons are plain ImageViews.
   */
  @NonNull
  public final LottieAnimationView likeAnimation;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView collectNumText;

  @NonNull
  public final TextView commentNumText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView likeNumText;

  @NonNull
  public final TextView nextEpCountdownText;

  @NonNull
  public final TextView shareNumText;

  @NonNull
  public final TextView rewardCollectText;

  @NonNull
  public final TextView rewardShareText;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView shareCoinText;

  @NonNull
  public final LinearLayout shareNoticeLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout videoSeekbarHost;

  /**
   * Filled from vip_iv; the last constructor argument.
   */
  @NonNull
  public final ImageView vipIcon;

  /**
   * Only stores each argument; it performs no lookup or null check. bind calls it only after every
   * lookup has returned a non-null view.
   */
  public ShortVideoControllerBinding(@NonNull FrameLayout root, @NonNull FrameLayout rootFrame,
      @NonNull ImageView bookPlayerFullScreenIcon, @NonNull LinearLayout bottomView,
      @NonNull LinearLayout buyVipLayout, @NonNull TextView collectCoinText,
      @NonNull LinearLayout collectNoticeLayout, @NonNull FrameLayout descFrame,
      @NonNull FrameLayout episodeContainer, @NonNull TextView audioProgressCurrentText,
      @NonNull TextView audioProgressTotalText, @NonNull FrameLayout adBtnHostFrame,
      @NonNull FrameLayout episodeButton, @NonNull ImageView episodeArrow,
      @NonNull TextView episodeText, @NonNull FrameLayout moreButton,
      @NonNull LinearLayout speedButton, @NonNull LinearLayout speedMoreGroup,
      @NonNull ImageView collectIcon, @NonNull ImageView commentIcon,
      @NonNull LottieAnimationView likeAnimation, @NonNull ImageView shareIcon,
      @NonNull TextView collectNumText, @NonNull TextView commentNumText, @NonNull TextView descText,
      @NonNull TextView likeNumText, @NonNull TextView nextEpCountdownText,
      @NonNull TextView shareNumText, @NonNull TextView rewardCollectText,
      @NonNull TextView rewardShareText, @NonNull LinearLayout rightView,
      @NonNull TextView shareCoinText, @NonNull LinearLayout shareNoticeLayout,
      @NonNull TextView titleText, @NonNull FrameLayout videoSeekbarHost,
      @NonNull ImageView vipIcon) {
    this.root = root;
    this.rootFrame = rootFrame;
    this.bookPlayerFullScreenIcon = bookPlayerFullScreenIcon;
    this.bottomView = bottomView;
    this.buyVipLayout = buyVipLayout;
    this.collectCoinText = collectCoinText;
    this.collectNoticeLayout = collectNoticeLayout;
    this.descFrame = descFrame;
    this.episodeContainer = episodeContainer;
    this.audioProgressCurrentText = audioProgressCurrentText;
    this.audioProgressTotalText = audioProgressTotalText;
    this.adBtnHostFrame = adBtnHostFrame;
    this.episodeButton = episodeButton;
    this.episodeArrow = episodeArrow;
    this.episodeText = episodeText;
    this.moreButton = moreButton;
    this.speedButton = speedButton;
    this.speedMoreGroup = speedMoreGroup;
    this.collectIcon = collectIcon;
    this.commentIcon = commentIcon;
    this.likeAnimation = likeAnimation;
    this.shareIcon = shareIcon;
    this.collectNumText = collectNumText;
    this.commentNumText = commentNumText;
    this.descText = descText;
    this.likeNumText = likeNumText;
    this.nextEpCountdownText = nextEpCountdownText;
    this.shareNumText = shareNumText;
    this.rewardCollectText = rewardCollectText;
    this.rewardShareText = rewardShareText;
    this.rightView = rightView;
    this.shareCoinText = shareCoinText;
    this.shareNoticeLayout = shareNoticeLayout;
    this.titleText = titleText;
    this.videoSeekbarHost = videoSeekbarHost;
    this.vipIcon = vipIcon;
  }

  /**
   * Returns the same object as rootFrame when the binding was built by bind.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams for
   * any container, and the view stays detached until the caller adds it.
   */
  @NonNull
  public static ShortVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the view separately afterwards. Parent
    // is still handed to inflate so the root's layout attributes can become LayoutParams of that
    // parent's type.
    View root = inflater.inflate(R.layout.l4, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is always built from the inflated root, not from parent, even after the root has
    // been attached.
    return bind(root);
  }

  /**
   * Requires rootView to be a FrameLayout that contains every id looked up below, each as the view
   * class its local variable declares. On success, every field refers to a view within rootView.
   */
  @NonNull
  public static ShortVideoControllerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step sets id first and breaks out of this block on null. The success path returns
    // inside the block, so code after it runs only after a break.
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, if
      // both bottom_view and title_tv are absent, the message names bottom_view because it is
      // checked first.
      id = R.id.bind_shop_ll;
      // This view, like several later ones such as the homeAudio and homePageImgAd ids, must exist
      // but is not handed to the constructor. Removing any of them from the layout still makes
      // bind throw.
      LinearLayout bindShopLl = ViewBindings.findChildViewById(rootView, id);
      if (bindShopLl == null) {
        break missingId;
      }

      id = R.id.bind_shop_title_tv;
      TextView bindShopTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bindShopTitleTv == null) {
        break missingId;
      }

      // The cast runs after the first two lookups. A rootView that is not a FrameLayout therefore
      // fails here with ClassCastException only if bind_shop_ll and bind_shop_title_tv were both
      // found; otherwise the missing-id exception comes first.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.bookPlayerVideoBtnFullScreen;
      ImageView bookPlayerVideoBtnFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (bookPlayerVideoBtnFullScreen == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.buy_vip_ll;
      LinearLayout buyVipLl = ViewBindings.findChildViewById(rootView, id);
      if (buyVipLl == null) {
        break missingId;
      }

      id = R.id.collect_coin_tv;
      TextView collectCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (collectCoinTv == null) {
        break missingId;
      }

      id = R.id.collect_notice_ll;
      LinearLayout collectNoticeLl = ViewBindings.findChildViewById(rootView, id);
      if (collectNoticeLl == null) {
        break missingId;
      }

      id = R.id.desc_fl;
      FrameLayout descFl = ViewBindings.findChildViewById(rootView, id);
      if (descFl == null) {
        break missingId;
      }

      id = R.id.episode_container_fl;
      FrameLayout episodeContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (episodeContainerFl == null) {
        break missingId;
      }

      id = R.id.homeAudioBackgroundIv;
      ImageView homeAudioBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (homeAudioBackgroundIv == null) {
        break missingId;
      }

      id = R.id.homeAudioBackgroundLottie;
      // findChildViewById is generic, so the declared type is checked only at this assignment. A
      // view with this id that is not a LottieAnimationView causes a ClassCastException rather
      // than a missing-id error.
      LottieAnimationView homeAudioBackgroundLottie = ViewBindings.findChildViewById(rootView, id);
      if (homeAudioBackgroundLottie == null) {
        break missingId;
      }

      id = R.id.homeAudioCoverCard;
      // The same type rule applies to the CardView and ConstraintLayout lookups that follow: the
      // layout must declare those exact classes or subclasses for these ids.
      CardView homeAudioCoverCard = ViewBindings.findChildViewById(rootView, id);
      if (homeAudioCoverCard == null) {
        break missingId;
      }

      id = R.id.homeAudioCoverIv;
      ImageView homeAudioCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (homeAudioCoverIv == null) {
        break missingId;
      }

      id = R.id.homeAudioLottieContainer;
      ConstraintLayout homeAudioLottieContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeAudioLottieContainer == null) {
        break missingId;
      }

      id = R.id.homeAudioOverlay;
      ConstraintLayout homeAudioOverlay = ViewBindings.findChildViewById(rootView, id);
      if (homeAudioOverlay == null) {
        break missingId;
      }

      id = R.id.homeAudioPlayPauseIv;
      ImageView homeAudioPlayPauseIv = ViewBindings.findChildViewById(rootView, id);
      if (homeAudioPlayPauseIv == null) {
        break missingId;
      }

      id = R.id.homePageAdBtnDetail;
      LinearLayout homePageAdBtnDetail = ViewBindings.findChildViewById(rootView, id);
      if (homePageAdBtnDetail == null) {
        break missingId;
      }

      id = R.id.homePageAdBtnDetailArrow;
      ImageView homePageAdBtnDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (homePageAdBtnDetailArrow == null) {
        break missingId;
      }

      id = R.id.homePageAdBtnDetailText;
      TextView homePageAdBtnDetailText = ViewBindings.findChildViewById(rootView, id);
      if (homePageAdBtnDetailText == null) {
        break missingId;
      }

      id = R.id.homePageAudioProgressCurrentTv;
      TextView homePageAudioProgressCurrentTv = ViewBindings.findChildViewById(rootView, id);
      if (homePageAudioProgressCurrentTv == null) {
        break missingId;
      }

      id = R.id.homePageAudioProgressTotalTv;
      TextView homePageAudioProgressTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (homePageAudioProgressTotalTv == null) {
        break missingId;
      }

      id = R.id.homePageImgAdBlock;
      LinearLayout homePageImgAdBlock = ViewBindings.findChildViewById(rootView, id);
      if (homePageImgAdBlock == null) {
        break missingId;
      }

      id = R.id.homePageImgAdBtnHost;
      FrameLayout homePageImgAdBtnHost = ViewBindings.findChildViewById(rootView, id);
      if (homePageImgAdBtnHost == null) {
        break missingId;
      }

      id = R.id.homePageImgAdDesc;
      TextView homePageImgAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (homePageImgAdDesc == null) {
        break missingId;
      }

      id = R.id.homePageMediaImgBg;
      ImageView homePageMediaImgBg = ViewBindings.findChildViewById(rootView, id);
      if (homePageMediaImgBg == null) {
        break missingId;
      }

      id = R.id.homePageVideoBtnEpisode;
      FrameLayout homePageVideoBtnEpisode = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoBtnEpisode == null) {
        break missingId;
      }

      id = R.id.homePageVideoBtnEpisodeArrow;
      ImageView homePageVideoBtnEpisodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoBtnEpisodeArrow == null) {
        break missingId;
      }

      id = R.id.homePageVideoBtnEpisodeText;
      TextView homePageVideoBtnEpisodeText = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoBtnEpisodeText == null) {
        break missingId;
      }

      id = R.id.homePageVideoBtnFullScreenWatch;
      LinearLayout homePageVideoBtnFullScreenWatch = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoBtnFullScreenWatch == null) {
        break missingId;
      }

      id = R.id.homePageVideoBtnMore;
      FrameLayout homePageVideoBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoBtnMore == null) {
        break missingId;
      }

      id = R.id.homePageVideoBtnSpeed;
      LinearLayout homePageVideoBtnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoBtnSpeed == null) {
        break missingId;
      }

      id = R.id.homePageVideoGroupSpeedMore;
      LinearLayout homePageVideoGroupSpeedMore = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoGroupSpeedMore == null) {
        break missingId;
      }

      id = R.id.homePageVideoIconCollect;
      ImageView homePageVideoIconCollect = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoIconCollect == null) {
        break missingId;
      }

      id = R.id.homePageVideoIconComment;
      ImageView homePageVideoIconComment = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoIconComment == null) {
        break missingId;
      }

      id = R.id.homePageVideoIconLike;
      // Becomes the likeAnimation field. Because the variable is typed LottieAnimationView, a
      // different view class under this id fails at this assignment.
      LottieAnimationView homePageVideoIconLike = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoIconLike == null) {
        break missingId;
      }

      id = R.id.homePageVideoIconShare;
      ImageView homePageVideoIconShare = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoIconShare == null) {
        break missingId;
      }

      id = R.id.homePageVideoTxtCollectNum;
      TextView homePageVideoTxtCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoTxtCollectNum == null) {
        break missingId;
      }

      id = R.id.homePageVideoTxtCommentNum;
      TextView homePageVideoTxtCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoTxtCommentNum == null) {
        break missingId;
      }

      id = R.id.homePageVideoTxtDesc;
      TextView homePageVideoTxtDesc = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoTxtDesc == null) {
        break missingId;
      }

      id = R.id.homePageVideoTxtLikeNum;
      TextView homePageVideoTxtLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoTxtLikeNum == null) {
        break missingId;
      }

      id = R.id.homePageVideoTxtNextEpCountdown;
      TextView homePageVideoTxtNextEpCountdown = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoTxtNextEpCountdown == null) {
        break missingId;
      }

      id = R.id.homePageVideoTxtShareNum;
      TextView homePageVideoTxtShareNum = ViewBindings.findChildViewById(rootView, id);
      if (homePageVideoTxtShareNum == null) {
        break missingId;
      }

      id = R.id.reward_collect_tv;
      TextView rewardCollectTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardCollectTv == null) {
        break missingId;
      }

      id = R.id.reward_share_tv;
      TextView rewardShareTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardShareTv == null) {
        break missingId;
      }

      id = R.id.right_view;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.share_coin_tv;
      TextView shareCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (shareCoinTv == null) {
        break missingId;
      }

      id = R.id.share_notice_ll;
      LinearLayout shareNoticeLl = ViewBindings.findChildViewById(rootView, id);
      if (shareNoticeLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.video_seekbar_host;
      FrameLayout videoSeekbarHost = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekbarHost == null) {
        break missingId;
      }

      id = R.id.vip_iv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // Arguments are matched to fields by position only. For example, homePageImgAdBtnHost lands
      // in adBtnHostFrame and homePageVideoIconLike in likeAnimation, so inserting or reordering a
      // parameter here and in the constructor must be done in step. rootView is passed twice, as
      // root and as rootFrame.
      return new ShortVideoControllerBinding((FrameLayout) rootView, rootFrame,
          bookPlayerVideoBtnFullScreen, bottomView, buyVipLl, collectCoinTv, collectNoticeLl, descFl,
          episodeContainerFl, homePageAudioProgressCurrentTv, homePageAudioProgressTotalTv,
          homePageImgAdBtnHost, homePageVideoBtnEpisode, homePageVideoBtnEpisodeArrow,
          homePageVideoBtnEpisodeText, homePageVideoBtnMore, homePageVideoBtnSpeed,
          homePageVideoGroupSpeedMore, homePageVideoIconCollect, homePageVideoIconComment,
          homePageVideoIconLike, homePageVideoIconShare, homePageVideoTxtCollectNum,
          homePageVideoTxtCommentNum, homePageVideoTxtDesc, homePageVideoTxtLikeNum,
          homePageVideoTxtNextEpCountdown, homePageVideoTxtShareNum, rewardCollectTv,
          rewardShareTv, rightView, shareCoinTv, shareNoticeLl, titleTv, videoSeekbarHost, vipIv);
    }
    // getResourceName returns the full package:type/entry form, so a missing bottom_view yields a
    // message ending in id/bottom_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
