/*
 * Drives the overlay controls drawn on top of a short video, audio or image item. bindVideo is the
 * entry point: it assigns view IDs for the page type, fills in text, counters and click listeners,
 * and then calls updateVideoViews, updateAudioOverlay, updateLandscapeButton and updateBindShop to
 * settle what is visible. Later state changes go through setClearScreen, the bookPlayerFullScreen
 * setter and refreshForPageType, which re-run the same helpers. Those helpers read the shared
 * fields video, pageType, clearScreen and bookPlayerFullScreen, so those fields must be set before
 * the helpers run. While attached to a window, the view listens on the app event bus for share,
 * collect, chapter and play-progress events.
 */
package com.cylatia.gongduhaoshu.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import cc.youshu.gongdu.R

import com.airbnb.lottie.LottieAnimationView
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.bean.VideoBean

import binding.ShortVideoControllerBinding
import app.config.url.AppContextHolder
import core.EventDispatcher
import app.core.AppLog
import app.core.DisplayUtils
import app.core.PreferenceStore
import app.checks.StatUtils
import coil.Coil
import app.income.ClickDispatcher
import rx.RxSubscription
import app.shortvideo.collectNotice
import app.shortvideo.ControllerLayoutTask
import app.shortvideo.LayoutUpdateTask
import app.shortvideo.shareNotice
import app.shortvideo.ShortVideoCallback
import app.shortvideo.ShortVideoListener
import app.shortvideo.TranslateAlphaTask
import app.shortvideo.VideoActionClickListener
import app.shortvideo.VideoControlClickListener
import app.text.AdUtils
import app.ui.AppUtils
import app.ui.ChapterEvent
import app.ui.CollectChangeEvent
import app.ui.MathUtils
import app.ui.PlayProgressEvent
import app.ui.ShareEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

/**
 * A FrameLayout that inflates its own layout, so it must be built through the two-argument
 * constructor, which creates mBinding; every other member reads the inflated views through that
 * binding.
 */
class ShortVideoControllerView : FrameLayout {
    lateinit var mBinding: ShortVideoControllerBinding
    private var controlClickListener: VideoControlClickListener? = null
    /**
     * The episode button background that updateVideoViews and setClearScreen(false) put back. The
     * constructor sets it to g1, and bindVideo switches it to fz for page type 1 or g1 otherwise.
     */
    private var lastBackgroundRes: Int = 0

    /**
     * Only children launched here are cancelled on detach. The collect notice runs in mainScope
     * and the share notice runs in guideScope, so either can be launched without touching the
     * other.
     */
    private val mainScope: CoroutineScope? = MathUtils.createScope(Dispatchers.Main)
    private val guideScope: CoroutineScope? = MathUtils.createScope(Dispatchers.Main)
    private var collectCountTv: TextView? = null
    private var collectIcon: ImageView? = null
    var clickListener: ShortVideoCallback? = null
    private var likeCountTv: TextView? = null
    private var likeAnimView: LottieAnimationView? = null
    /**
     * The four event-bus subscriptions made in onAttachedToWindow, one each for ShareEvent,
     * CollectChangeEvent, ChapterEvent and PlayProgressEvent, in that order A to D.
     */
    private var rxSubscriptionA: RxSubscription? = null
    private var rxSubscriptionB: RxSubscription? = null
    private var rxSubscriptionC: RxSubscription? = null
    private var rxSubscriptionD: RxSubscription? = null
    /**
     * Where the ad detail button sat before showAdBlock moved it into the ad host: its parent,
     * child index, layout params and Z. These are captured only on the first move, and hideAdBlock
     * uses them to put the button back.
     */
    private var adOriginalParent: ViewGroup? = null
    private var adOriginalIndex: Int = -1
    private var adOriginalLayoutParams: ViewGroup.LayoutParams? = null
    private var adDetailTranslationZ: Float? = null
    /**
     * The ad block's bottom margin and Z from before showAdBlock first changed them. Because the
     * baseline is captured once, repeated calls compute from the original value instead of
     * stacking margins.
     */
    private var adBlockBottomMargin: Int? = null
    private var adBlockTranslationZ: Float? = null
    /**
     * Extra bottom margin in pixels that bindVideo adds to the bottom view, on top of the 40dp it
     * uses for page type 1.
     */
    @JvmField var bottomMarginOffset: Int = 0
    /**
     * Makes updateAudioOverlay load the Lottie animation assets only once for the life of this
     * view.
     */
    private var lottieLoaded = false
    /**
     * The play state the audio overlay shows when it appears. bindVideo resets it to true for
     * every home-page audio item.
     */
    var autoPlayAudio = true
    private var defaultBottomMargin: Int? = null
    @JvmField var video: VideoBean? = null
    @JvmField var videoType = 0
    /**
     * Set from bindVideo's type: 1 is the book player page and every other value is treated as the
     * home page, as getPageName shows.
     */
    @JvmField var pageType = 0
    /**
     * Copied from the bound video's share and collect entry checks so that updateGuideVisibility
     * can decide on the reward notices without a video in hand.
     */
    private var canShare = true
    private var canCollect = true
    /**
     * Last detail-button view that was found. It stays cached so that showAdBlock and hideAdBlock
     * can still reach the button once it has been moved between parents.
     */
    private var adDetailView: View? = null
    @JvmField var timestamp = 0L
    @JvmField var clearScreen: Boolean = false

    /**
     * Each audio-overlay getter searches the binding root again on every access. It returns null
     * when the ID is zero or the layout has no such view, so callers must handle a missing
     * overlay.
     */
    private val homeAudioOverlay: View?
        get() {
            val resId = R.id.homeAudioOverlay
            if (resId == 0) return null
            return mBinding.root.findViewById(resId)
        }
    private val homeAudioCoverCard: View?
        get() {
            val resId = R.id.homeAudioCoverCard
            if (resId == 0) return null
            return mBinding.root.findViewById(resId)
        }
    private val homeAudioBackgroundIv: ImageView?
        get() {
            val resId = R.id.homeAudioBackgroundIv
            if (resId == 0) return null
            return mBinding.root.findViewById(resId)
        }
    private val bindShopLl: LinearLayout?
        get() = findViewById<LinearLayout?>(R.id.bind_shop_ll)
    private val bindShopTitleTv: TextView?
        get() = findViewById<TextView?>(R.id.bind_shop_title_tv)
    private val homeAudioLottieContainer: View?
        get() {
            val resId = R.id.homeAudioLottieContainer
            if (resId == 0) return null
            return mBinding.root.findViewById(resId)
        }
    private val homeAudioBackgroundLottie: LottieAnimationView?
        get() {
            val resId =
                R.id.homeAudioBackgroundLottie
            if (resId == 0) return null
            return mBinding.root.findViewById(resId)
        }
    private val homeAudioCoverIv: ImageView?
        get() {
            val resId = R.id.homeAudioCoverIv
            if (resId == 0) return null
            return mBinding.root.findViewById(resId)
        }
    private val homeAudioPlayPauseIv: ImageView?
        get() {
            val resId = R.id.homeAudioPlayPauseIv
            if (resId == 0) return null
            return mBinding.root.findViewById(resId)
        }
    /**
     * Changing full-screen mode refreshes the controls at once, but refreshForPageType acts only
     * on page type 1.
     */
    var bookPlayerFullScreen: Boolean = false
        set(value) {
            field = value
            refreshForPageType()
        }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        // Inflates with attachToParent set to true, so the layout's views become children of this
        // FrameLayout.
        mBinding = ShortVideoControllerBinding.inflate(LayoutInflater.from(getContext()), this, true)
        ViewCompat.setOnApplyWindowInsetsListener(this, ShortVideoListener(this, 4))
        lastBackgroundRes = R.drawable.g1
    }

    init {
        autoPlayAudio = true
    }

    /**
     * Has no effect unless the home audio overlay exists and is VISIBLE (0). The play/pause icon
     * is shown (0) when paused and hidden (8) when playing.
     */
    fun updateAudioPlayState(playing: Boolean) {
        val overlay = this.homeAudioOverlay ?: return
        if (overlay.getVisibility() != 0) return
        val iconIv = this.homeAudioPlayPauseIv ?: return
        iconIv.setVisibility(if (playing) 8 else 0)
        iconIv.setImageResource(if (playing) R.mipmap.m else R.mipmap.l)
        val lottieView = homeAudioBackgroundLottie ?: return
        val anim = lottieView
        // The background animation starts only when it is not already running, so a second call
        // with playing=true leaves a running loop alone.
        if (playing) {
            if (!anim.isAnimating()) {
                lottieView.playAnimation()
            }
        } else {
            lottieView.pauseAnimation()
            anim.pauseAnimation()
        }
    }

    /**
     * Settles home-page visibility for one item. On any other page type it only hides the
     * home-only pieces and returns, which leaves book-player ads to bindVideo.
     */
    fun updateVideoViews(video: VideoBean?) {
        if (pageType != 0) {
            getHomePageAdBtnDetail()?.setVisibility(8)
            hideAdBlock()
            mBinding.nextEpCountdownText.setVisibility(8)
            homeAudioOverlay?.setVisibility(8)
            return
        }
        // A null video hides the title, description and ad block but leaves the episode controls
        // as they were.
        if (video == null) {
            hideAdBlock()
            mBinding.titleText.setVisibility(8)
            mBinding.descFrame.setVisibility(8)
            return
        }
        val isMediaImg = video.isMediaImg()
        val isMediaAudio = video.isMediaAudio()
        val isClearScreen = clearScreen

        // In clear-screen mode the title and description are left untouched, because
        // setClearScreen already hid them.
        when {
            isClearScreen -> {}
            video.isTypeAd() -> {
                mBinding.titleText.setVisibility(8)
                mBinding.descFrame.setVisibility(8)
            }

            else -> {
                mBinding.titleText.setVisibility(0)
                mBinding.descFrame.setVisibility(0)
            }
        }

        // Example: an audio item gives a shown episode button and progress texts. An image ad
        // gives false here, so the episode button is hidden, but episodeVisibility stays 0 because
        // it is an image, and the ad block gets 55dp of extra margin.
        val canShowSeekbar = !isMediaImg && (video.isMediaAudio() || video.isMediaVideo())
        val canShowNormalEpisodeButton = if (isMediaAudio) {
            !video.isTypeAd()
        } else {
            video.isTypeGroup() || (!video.isTypeAd() && !video.isTypeLittle())
        }
        // Ads hide the episode container unless they are images.
        val episodeVisibility = if (!video.isTypeAd() || isMediaImg) 0 else 8
        mBinding.episodeContainer.setVisibility(episodeVisibility)

        if (!isClearScreen && video.isTypeAd()) {
            showAdBlock(video, if (isMediaImg) 55 else 0)
        } else {
            hideAdBlock()
        }

        getHomePageAdBtnDetail()?.setVisibility(if (!isClearScreen && video.isTypeAd()) 0 else 8)

        mBinding.episodeButton.setVisibility(if (canShowSeekbar) 0 else 8)
        mBinding.nextEpCountdownText.setVisibility(8)
        mBinding.audioProgressCurrentText.setVisibility(if (isMediaAudio && canShowSeekbar) 0 else 8)
        mBinding.audioProgressTotalText.setVisibility(if (isMediaAudio && canShowSeekbar) 0 else 8)

        // With no episode button, the button and its parts are made non-clickable and the method
        // returns before any listener is attached.
        if (!canShowSeekbar) {
            mBinding.episodeButton.setClickable(false)
            mBinding.episodeButton.setFocusable(false)
            mBinding.episodeText.setClickable(false)
            mBinding.episodeArrow.setClickable(false)
            return
        }

        if (video.isTypeAd()) {
            homeAudioOverlay?.setVisibility(8)
        }

        // controlClickListener is created in bindVideo before this method is called from there. If
        // it is still null, the episode parts end up non-clickable with no listener.
        if (canShowNormalEpisodeButton) {
            mBinding.episodeButton.setBackgroundResource(lastBackgroundRes)
            mBinding.episodeText.setVisibility(0)
            mBinding.episodeArrow.setVisibility(0)
            val clickListener = controlClickListener
            mBinding.episodeButton.setClickable(clickListener != null)
            mBinding.episodeButton.setFocusable(clickListener != null)
            mBinding.episodeButton.setOnClickListener(clickListener)
            mBinding.episodeText.setClickable(clickListener != null)
            mBinding.episodeText.setOnClickListener(clickListener)
            mBinding.episodeArrow.setClickable(clickListener != null)
            mBinding.episodeArrow.setOnClickListener(clickListener)
        } else {
            // Removes the background along with the listeners, so the remaining button shows no
            // episode entry at all.
            mBinding.episodeButton.setBackground(null)
            mBinding.episodeText.setVisibility(8)
            mBinding.episodeArrow.setVisibility(8)
            mBinding.episodeButton.setClickable(false)
            mBinding.episodeButton.setFocusable(false)
            mBinding.episodeButton.setOnClickListener(null)
            mBinding.episodeText.setClickable(false)
            mBinding.episodeText.setOnClickListener(null)
            mBinding.episodeArrow.setClickable(false)
            mBinding.episodeArrow.setOnClickListener(null)
        }
    }

    /**
     * Shows the landscape button only for a video item with non-null video_meta, outside
     * clear-screen and book full-screen modes. Every other case hides it and drops its listener.
     */
    fun updateLandscapeButton() {
        val button = getHomePageLandscapeBtn() ?: return
        val video = this.video
        if (video == null) {
            button.setVisibility(8)
            button.setOnClickListener(null)
            return
        }
        if (!clearScreen && !bookPlayerFullScreen && video.isMediaVideo() && video.video_meta != null) {
            button.setVisibility(0)
            button.setOnClickListener(VideoActionClickListener(this, video, 5))
        } else {
            button.setVisibility(8)
            button.setOnClickListener(null)
        }
    }

    fun getPageName(): String {
        return if (pageType == 1) "bookPlayPage" else "discoveryPage"
    }

    /**
     * The home-page lookups below return null when the ID is zero or absent from the layout, and
     * every caller checks for that.
     */
    private fun getHomePageImgAdBlock(): View? {
        val resId = R.id.homePageImgAdBlock
        if (resId == 0) return null
        return mBinding.root.findViewById(resId)
    }

    private fun getHomePageImgAdDesc(): TextView? {
        val resId = R.id.homePageImgAdDesc
        if (resId == 0) return null
        return mBinding.root.findViewById(resId)
    }

    /**
     * Refreshes the cached adDetailView whenever the button is found in the tree. If it is not
     * found, the last cached view is returned.
     */
    private fun getHomePageAdBtnDetail(): View? {
        val resId = R.id.homePageAdBtnDetail
        if (resId != 0) {
            mBinding.root.findViewById<View?>(resId)?.let { adDetailView = it }
        }
        return adDetailView
    }

    private fun getHomePageLandscapeBtn(): View? {
        val resId =
            R.id.homePageVideoBtnFullScreenWatch
        if (resId == 0) return null
        return mBinding.root.findViewById(resId)
    }

    private fun getHomePageImgAdBtnHost(): FrameLayout? {
        val resId = R.id.homePageImgAdBtnHost
        if (resId == 0) return null
        return mBinding.root.findViewById(resId)
    }

    private fun getHomePageMediaImgBg(): ImageView? {
        val resId = R.id.homePageMediaImgBg
        if (resId == 0) return null
        return mBinding.root.findViewById(resId)
    }

    /**
     * Only page type 1 changes anything: it posts layout tasks for the right column and the
     * description, so they run from the main thread's queue after this call returns.
     */
    private fun setSeekbarView(type: Int) {
        if (type == 1) {
            mBinding.rightView.post(ControllerLayoutTask(this, 1))
            mBinding.descFrame.post(ControllerLayoutTask(this, 2))
        }
    }

    /**
     * Undoes showAdBlock. The detail button is put back only when it currently sits in the ad
     * host, and the host is then emptied.
     */
    fun hideAdBlock() {
        val adBlock = getHomePageImgAdBlock()
        val host = getHomePageImgAdBtnHost()
        val detailBtn = adDetailView
        if (host != null && detailBtn?.parent == host) {
            getHomePageAdBtnDetail()?.let { button ->
                adOriginalParent?.let { parent ->
                    val buttonParent = button.parent as? ViewGroup
                    if (buttonParent != null && buttonParent != parent) {
                        buttonParent.removeView(button)
                    }
                    if (button.parent != parent) {
                        adOriginalLayoutParams?.let { button.setLayoutParams(it) }
                        // The saved index is reused only while it is still a valid insert
                        // position. Example: a saved index of 3 with a parent now holding 2
                        // children appends the button at the end.
                        if (adOriginalIndex < 0 || adOriginalIndex > parent.getChildCount()) {
                            parent.addView(button)
                        } else {
                            parent.addView(button, adOriginalIndex)
                        }
                        // Without a saved Z, the button's current Z is written back, which leaves
                        // it unchanged.
                        button.setTranslationZ(adDetailTranslationZ ?: button.translationZ)
                    }
                }
            }
        }
        host?.removeAllViews()
        // The margin and Z are restored only if showAdBlock captured them. Otherwise the block
        // just goes GONE with its current layout.
        if (adBlock != null) {
            val params = adBlock.getLayoutParams() as? ViewGroup.MarginLayoutParams
            val savedBottomMargin = adBlockBottomMargin
            if (params != null && savedBottomMargin != null) {
                params.bottomMargin = savedBottomMargin
                adBlock.setLayoutParams(params)
            }
            adBlockTranslationZ?.let { adBlock.setTranslationZ(it) }
            adBlock.setVisibility(8)
        }
    }

    /**
     * Shows the ad block above the other controls. extraBottomMarginDp is added to the block's
     * original bottom margin. Example: a 20px baseline with 55dp at density 3 gives 165 + 20 =
     * 185px, and calling again with 55 still gives 185.
     */
    fun showAdBlock(video: VideoBean, extraBottomMarginDp: Int) {
        val adBlock = getHomePageImgAdBlock() ?: return
        (adBlock.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.let { params ->
            if (adBlockBottomMargin == null) {
                adBlockBottomMargin = params.bottomMargin
            }
            val baseBottomMargin = adBlockBottomMargin ?: params.bottomMargin
            params.bottomMargin = DisplayUtils.dp2px(extraBottomMarginDp) + baseBottomMargin
            adBlock.setLayoutParams(params)
        }
        if (adBlockTranslationZ == null) {
            adBlockTranslationZ = adBlock.getTranslationZ()
        }
        // The block is raised to Z 10 and the detail button to 11, so the button stays drawn above
        // the block.
        adBlock.setTranslationZ(10.0f)
        val adDesc = getHomePageImgAdDesc()
        // The ad text copies the description view and falls back to chapter_title when the
        // description is blank.
        val descText = mBinding.descText.getText()?.toString().orEmpty()
            .ifBlank { video.chapter_title }
        adDesc?.setText(descText)
        getHomePageAdBtnDetail()?.let { button ->
            val host = getHomePageImgAdBtnHost()
            if (host != null) {
                // Remember where the detail button lives so hideAdBlock() can put it back
                if (adOriginalParent == null) {
                    val originalParent = button.parent as? ViewGroup
                    if (originalParent != null) {
                        adOriginalParent = originalParent
                        adOriginalIndex = originalParent.indexOfChild(button)
                        adOriginalLayoutParams = button.getLayoutParams()
                        adDetailTranslationZ = button.translationZ
                    }
                }
                // A view can have only one parent, so the button is removed from its current
                // parent before it is added to the host.
                val currentParent = button.parent as? ViewGroup
                if (currentParent != null && currentParent != host) {
                    currentParent.removeView(button)
                }
                // The host is emptied and the button sized to 173x32dp, start-aligned and
                // vertically centred. This happens only when the button is not already in the
                // host.
                if (button.parent != host) {
                    host.removeAllViews()
                    button.setLayoutParams(
                        FrameLayout.LayoutParams(
                            DisplayUtils.dp2px(173),
                            DisplayUtils.dp2px(32)
                        ).apply {
                            gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        })
                    host.addView(button)
                }
                button.setVisibility(0)
                button.setTranslationZ(11.0f)
                button.bringToFront()
            }
        }
        adBlock.setVisibility(0)
        adBlock.bringToFront()
    }

    /**
     * Binds one item to the controls. Clear-screen mode is always turned off first, even for a
     * null video, which then returns without changing the bound item.
     */
    fun bindVideo(video: VideoBean?, type: Int) {
        setClearScreen(false)
        if (video == null) {
            return
        }
        this.video = video
        pageType = type

        // The same binding views get distinct IDs on each page type. On the home page the
        // full-screen icon gets NO_ID and the like animation gets a home ID, while on the book
        // page the like animation keeps its ID.
        if (type == 1) {
            mBinding.descText.setId(R.id.bookPlayerVideoTxtDesc)
            mBinding.speedButton.setId(R.id.bookPlayerVideoBtnSpeed)
            mBinding.moreButton.setId(R.id.bookPlayerVideoBtnMore)
            mBinding.episodeButton.setId(R.id.bookPlayerVideoBtnEpisode)
            mBinding.episodeText.setId(R.id.bookPlayerVideoBtnEpisodeText)
            mBinding.episodeArrow.setId(R.id.bookPlayerVideoBtnEpisodeArrow)
            mBinding.bookPlayerFullScreenIcon.setId(R.id.bookPlayerVideoBtnFullScreen)
            mBinding.likeNumText.setId(R.id.bookPlayerVideoTxtLikeNum)
            mBinding.commentIcon.setId(R.id.bookPlayerVideoIconComment)
            mBinding.commentNumText.setId(R.id.bookPlayerVideoTxtCommentNum)
            mBinding.collectIcon.setId(R.id.bookPlayerVideoIconCollect)
            mBinding.collectNumText.setId(R.id.bookPlayerVideoTxtCollectNum)
            mBinding.shareIcon.setId(R.id.bookPlayerVideoIconShare)
            mBinding.shareNumText.setId(R.id.bookPlayerVideoTxtShareNum)
        } else {
            mBinding.descText.setId(R.id.homePageVideoTxtDesc)
            mBinding.speedButton.setId(R.id.homePageVideoBtnSpeed)
            mBinding.moreButton.setId(R.id.homePageVideoBtnMore)
            mBinding.episodeButton.setId(R.id.homePageVideoBtnEpisode)
            mBinding.episodeText.setId(R.id.homePageVideoBtnEpisodeText)
            mBinding.episodeArrow.setId(R.id.homePageVideoBtnEpisodeArrow)
            mBinding.bookPlayerFullScreenIcon.setId(View.NO_ID)
            mBinding.likeAnimation.setId(R.id.homePageVideoIconLike)
            mBinding.likeNumText.setId(R.id.homePageVideoTxtLikeNum)
            mBinding.commentIcon.setId(R.id.homePageVideoIconComment)
            mBinding.commentNumText.setId(R.id.homePageVideoTxtCommentNum)
            mBinding.collectIcon.setId(R.id.homePageVideoIconCollect)
            mBinding.collectNumText.setId(R.id.homePageVideoTxtCollectNum)
            mBinding.shareIcon.setId(R.id.homePageVideoIconShare)
            mBinding.shareNumText.setId(R.id.homePageVideoTxtShareNum)
        }

        setSeekbarView(type)
        updateBindShop(video)

        // Example: a home-page (type 0) little video gets chapter_title as its title and abstract
        // as its description. Every other case gets book_title and chapter_title.
        val title = if ((type != 0 || !video.isTypeLittle())) video.book_info
            .book_title else video.chapter_title
        mBinding.titleText.setText(title)

        val desc = if ((type != 0 || !video.isTypeLittle())) video.chapter_title else video.abstract
        val descView = mBinding.descText
        descView.setText(AdUtils.toRichText(desc))
        descView.setSelected(false)
        descView.setMaxLines(2)
        descView.setEllipsize(TextUtils.TruncateAt.END)
        descView.setOnClickListener(null)

        val isAudioVideo: Boolean = video.isMediaAudio()
        val isImgVideo: Boolean = video.isMediaImg()

        // This only forces the title and description visible. Hiding them is left to
        // updateVideoViews and the mode setters.
        val shouldShowTitleAndDesc: Boolean =
            (type == 1 && isAudioVideo && !clearScreen && !bookPlayerFullScreen && !video.isTypeAd())

        if (shouldShowTitleAndDesc) {
            mBinding.titleText.setVisibility(View.VISIBLE)
            mBinding.descFrame.setVisibility(View.VISIBLE)
        }
        if ((type == 1)) {
            mBinding.audioProgressCurrentText.setVisibility(View.GONE)
            mBinding.audioProgressTotalText.setVisibility(View.GONE)
        }

        if (type == 0 && isAudioVideo) {
            autoPlayAudio = true
        }

        // The audio overlay appears only for audio items on the home page.
        updateAudioOverlay(type == 0 && isAudioVideo)
        // Home-page image items load their cover as a background through Coil's enqueue, which
        // returns before the image arrives. A blank cover hides the background instead.
        if (type == 0 && isImgVideo) {
            val trimmedCover = video.oss_video_cover.trim()
            val imgUrl = trimmedCover.trim(*charArrayOf()).trim()
            if (!imgUrl.isBlank()) {
                getHomePageMediaImgBg()?.let { imageView ->
                    val imageLoader: coil.ImageLoader = Coil.imageLoader(imageView.context)
                    val builder = coil.request.ImageRequest.Builder(imageView.context)
                    builder.data(imgUrl)
                    builder.target(imageView)
                    val request: coil.request.ImageRequest = builder.build()
                    imageLoader.enqueue(request)
                }
                getHomePageMediaImgBg()?.setVisibility(View.VISIBLE)
            } else {
                getHomePageMediaImgBg()?.setVisibility(View.GONE)
            }
        } else {
            getHomePageMediaImgBg()?.setVisibility(View.GONE)
        }
        updateLandscapeButton()

        // Three layout tasks are posted for the speed/more group, the episode container and the
        // episode button, each with a different stage number. They run after the current layout
        // work.
        mBinding.speedMoreGroup.post(LayoutUpdateTask(this, type, isAudioVideo, 0))
        val visibility = if (type == 1 && isAudioVideo) View.GONE else View.VISIBLE
        mBinding.moreButton.setVisibility(visibility)
        mBinding.episodeContainer.post(LayoutUpdateTask(this, type, isAudioVideo, 1))
        mBinding.episodeButton.post(LayoutUpdateTask(this, type, isAudioVideo, 2))

        // This cast requires bottomView's parent to be a FrameLayout. Example: page type 1 with an
        // offset of 0 at density 2 gives a bottom margin of 80px.
        val bottomParams = mBinding.bottomView.getLayoutParams() as FrameLayout.LayoutParams
        if (defaultBottomMargin == null) {
            defaultBottomMargin = bottomParams.bottomMargin
        }
        if ((type == 1)) {
            bottomParams.bottomMargin = DisplayUtils.dp2px(40) + bottomMarginOffset
        } else {
            bottomParams.bottomMargin = bottomMarginOffset
        }
        mBinding.bottomView.setLayoutParams(bottomParams)

        // This listener must be stored before updateVideoViews runs below, because that method
        // decides clickability by whether it is null.
        val listener = VideoControlClickListener(this, 2)
        controlClickListener = listener
        mBinding.episodeButton.setOnClickListener(listener)
        mBinding.episodeText.setOnClickListener(listener)
        mBinding.episodeArrow.setOnClickListener(listener)

        val hasEpisodeGroup = video.isTypeGroup()
        // A grouped item shows string g6 filled with the book title. Every other item shows string
        // di filled with chapter_num.
        mBinding.episodeText.setText(
            if ((hasEpisodeGroup)) context.getResources().getString(R.string.g6)
                .format(video.book_info.book_title) else context.getResources()
                .getString(R.string.di).format(video.book_info.chapter_num)
        )

        val paddingTop = mBinding.episodeText.getPaddingTop()
        val paddingBottom = mBinding.episodeText.getPaddingBottom()
        val paddingEnd = mBinding.episodeText.getPaddingEnd()

        // The leading icon is kh for grouped items, c0 for other home-page items, and none for
        // other book-page items, in which case the drawables and their padding are cleared.
        val iconResId: Int = if (hasEpisodeGroup) {
            R.drawable.kh
        } else if (type == 0) {
            R.mipmap.c0
        } else {
            0
        }

        if (iconResId != 0) {
            mBinding.episodeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                iconResId,
                0,
                0,
                0
            )
            mBinding.episodeText.setCompoundDrawablePadding(DisplayUtils.dp2px(3))
        } else {
            mBinding.episodeText.setCompoundDrawablesRelative(null, null, null, null)
            mBinding.episodeText.setCompoundDrawablePadding(0)
        }

        // Only the start padding is set to 12dp. Top, end and bottom keep the values read before
        // the drawable change.
        mBinding.episodeText.setPaddingRelative(
            DisplayUtils.dp2px(12),
            paddingTop,
            paddingEnd,
            paddingBottom
        )

        getHomePageAdBtnDetail()?.setOnClickListener(VideoControlClickListener(this, 3))
        // This runs after the IDs, texts and listeners are in place. It returns early for page
        // type 1, which is why the book-page episode and ad setup follows here.
        updateVideoViews(video)
        if ((type == 1)) {
            mBinding.episodeArrow.setImageResource(R.mipmap.c3)
            mBinding.episodeButton.setBackgroundResource(R.drawable.fz)
            lastBackgroundRes = R.drawable.fz
            // mutate gives this button its own drawable state, so the alpha of 30 (audio) or 255
            // does not change other views sharing the resource.
            mBinding.episodeButton.getBackground()?.mutate()?.let {
                it.alpha = if (isAudioVideo) 30 else 255
            }
            mBinding.bookPlayerFullScreenIcon.setVisibility(if (isAudioVideo) View.GONE else View.VISIBLE)
            if (!isAudioVideo) {
                refreshForPageType()
            }
            if (!isAudioVideo) {
                mBinding.bookPlayerFullScreenIcon.post(ControllerLayoutTask(this, 0))
            }
            mBinding.bookPlayerFullScreenIcon.setOnClickListener(VideoControlClickListener(this, 4))
        } else {
            mBinding.episodeArrow.setImageResource(R.mipmap.bx)
            mBinding.episodeButton.setBackgroundResource(R.drawable.g1)
            lastBackgroundRes = R.drawable.g1
            mBinding.bookPlayerFullScreenIcon.setVisibility(View.GONE)
            mBinding.bookPlayerFullScreenIcon.setOnClickListener(null)
        }

        // Book-page ads hide every episode part and the full-screen icon, then show the ad block
        // with no extra margin. Non-ad little videos only lose the episode button parts.
        if ((type == 1)) {
            if (!video.isTypeAd()) {
                hideAdBlock()
                if (video.isTypeLittle()) {
                    mBinding.episodeButton.setVisibility(View.GONE)
                    mBinding.episodeText.setVisibility(View.GONE)
                    mBinding.episodeArrow.setVisibility(View.GONE)
                }
            } else {
                mBinding.episodeContainer.setVisibility(View.GONE)
                mBinding.episodeButton.setVisibility(View.GONE)
                mBinding.episodeText.setVisibility(View.GONE)
                mBinding.episodeArrow.setVisibility(View.GONE)
                mBinding.bookPlayerFullScreenIcon.setVisibility(View.GONE)
                showAdBlock(video, 0)
                getHomePageAdBtnDetail()?.setVisibility(View.VISIBLE)
            }
        }

        val canShowLikeEntry = video.canShowLikeEntry()
        val likeVisibility = if (canShowLikeEntry) View.VISIBLE else View.GONE
        mBinding.likeNumText.setVisibility(likeVisibility)
        mBinding.likeAnimation.setVisibility(likeVisibility)
        likeCountTv = mBinding.likeNumText
        likeAnimView = mBinding.likeAnimation
        if (canShowLikeEntry) {
            // Flags 4 only refresh the like icon and count. The stored count and state are left as
            // they are.
            toggleLike(this, video, 4)
            mBinding.likeAnimation.setOnClickListener(VideoActionClickListener(this, video, 2))
        } else {
            mBinding.likeAnimation.setOnTouchListener(null)
            mBinding.likeAnimation.setOnClickListener(null)
        }

        // Comments need both the is_comment preference, which defaults to true, and the item's own
        // permission. The description area then opens the same comment flow through action 4.
        val commentEnabled =
            (PreferenceStore.getBooleanOr("is_comment", true) && video.canShowCommentEntry())
        val commentVisibility = if (commentEnabled) View.VISIBLE else View.GONE
        mBinding.commentNumText.setVisibility(commentVisibility)
        mBinding.commentIcon.setVisibility(commentVisibility)
        if (commentEnabled) {
            // A zero count is shown as empty text, not "0". The collect and share counters do the
            // same.
            val commentText = if (video.comment_num == "0") "" else video.comment_num
            mBinding.commentNumText.setText(commentText)
            val commentListener = VideoActionClickListener(this, video, 3)
            val descClickListener = VideoActionClickListener(this, video, 4)
            mBinding.commentIcon.setOnClickListener(
                ClickDispatcher(
                    22,
                    commentListener,
                    this
                )
            )
            mBinding.descFrame.setOnClickListener(descClickListener)
            mBinding.descText.setOnClickListener(descClickListener)
        } else {
            mBinding.commentIcon.setOnClickListener(null)
            mBinding.descFrame.setOnClickListener(null)
            mBinding.descText.setOnClickListener(null)
        }

        val collectVisibility = video.canShowCollectEntry()
        canCollect = collectVisibility
        mBinding.collectIcon.setVisibility(if (collectVisibility) View.VISIBLE else View.GONE)
        mBinding.collectNumText.setVisibility(if (collectVisibility) View.VISIBLE else View.GONE)
        if (!collectVisibility) {
            mBinding.rewardCollectText.setVisibility(View.GONE)
        }
        collectIcon = mBinding.collectIcon
        val collectIconView = mBinding.collectIcon
        collectCountTv = mBinding.collectNumText
        if (collectVisibility) {
            // Passing true paints the current collect state without changing collect_num.
            toggleCollect(video, true)
            mBinding.collectIcon.setOnClickListener(VideoActionClickListener(this, video, 0))
        } else {
            collectIconView.setOnClickListener(null)
        }

        val shareVisibility = video.canShowShareEntry()
        canShare = shareVisibility
        mBinding.shareIcon.setVisibility(if (shareVisibility) View.VISIBLE else View.GONE)
        mBinding.shareNumText.setVisibility(if (shareVisibility) View.VISIBLE else View.GONE)
        if (shareVisibility) {
            val shareText = if (video.forward_num == "0") "" else video.forward_num
            mBinding.shareNumText.setText(shareText)
            val shareIconView = mBinding.shareIcon
            shareIconView.setOnClickListener(VideoActionClickListener(this, video, 1))
        } else {
            mBinding.shareIcon.setOnClickListener(null)
            mBinding.shareNoticeLayout.setVisibility(8)
            mBinding.rewardShareText.setVisibility(8)
        }

        mBinding.speedButton.setOnClickListener(VideoControlClickListener(this, 0))
        mBinding.moreButton.setOnClickListener(VideoControlClickListener(this, 1))
    }

    /**
     * Always hides the VIP purchase row, the VIP icon and the shop row first, and leaves them
     * hidden in full-screen or clear-screen mode.
     */
    fun updateBindShop(video: VideoBean) {
        val vipLabel = video.book_info.is_vip_watch
        val bindShop = video.bind_shop_info
        mBinding.buyVipLayout.setVisibility(8)
        mBinding.vipIcon.setVisibility(8)
        bindShopLl?.setVisibility(8)

        if (bookPlayerFullScreen || clearScreen) {
            return
        }

        // A shop needs both a title and an app_url. Even then, a non-VIP user on an item with
        // is_vip_watch 1 gets the VIP purchase row (action 6) and not the shop.
        if (bindShop != null && !bindShop.title.isNullOrEmpty() && !bindShop.app_url
                .isNullOrEmpty()
        ) {
            if (!AppContextHolder.isVip() && vipLabel == 1) {
                mBinding.buyVipLayout.setVisibility(View.VISIBLE)
                mBinding.buyVipLayout.setOnClickListener(
                    VideoActionClickListener(
                        this,
                        video,
                        6
                    )
                )
            } else {
                bindShopLl?.setVisibility(View.VISIBLE)
                bindShopTitleTv?.setText(bindShop.title)
                bindShopLl?.setOnClickListener(ClickDispatcher(23, this, bindShop))
            }
        } else if (vipLabel == 1) {
            if (AppContextHolder.isVip()) {
                mBinding.vipIcon.setVisibility(View.VISIBLE)
            } else {
                mBinding.buyVipLayout.setVisibility(View.VISIBLE)
                mBinding.buyVipLayout.setOnClickListener(
                    VideoActionClickListener(
                        this,
                        video,
                        7
                    )
                )
            }
        }
    }

    /**
     * Shows the audio overlay only on page type 0 when asked to. In every other case it hides the
     * overlay if the overlay exists.
     */
    fun updateAudioOverlay(shouldShowOverlay: Boolean) {
        val overlay = homeAudioOverlay
        if (overlay == null || pageType != 0 || !shouldShowOverlay) {
            overlay?.setVisibility(View.GONE)
            return
        }

        overlay.setVisibility(View.VISIBLE)
        val lottieView = homeAudioBackgroundLottie
        if (!lottieLoaded && lottieView != null) {
            lottieLoaded = true
            lottieView.setAnimation("animations/audio_player/data.json")
            lottieView.setImageAssetsFolder("animations/audio_player/images")
            // A repeat count of -1 makes the background animation loop without end.
            lottieView.setRepeatCount(-1)
        }

        // A missing book_info or cover becomes an empty string before it is handed to Coil.
        val cover = video?.book_info?.cover
        val trimmedCover = (cover ?: "").trim()
        val coverUrl = trimmedCover.trim(*charArrayOf())
        homeAudioCoverIv?.let { imageView ->
            val imageLoader: coil.ImageLoader = Coil.imageLoader(imageView.context)
            val builder = coil.request.ImageRequest.Builder(imageView.context)
            builder.data(coverUrl)
            builder.target(imageView)
            val request: coil.request.ImageRequest = builder.build()
            imageLoader.enqueue(request)
        }

        // Every part of the overlay shares one listener, so a tap anywhere on it has the same
        // effect.
        val overlayClickListener = VideoControlClickListener(this, 5)
        overlay.setOnClickListener(overlayClickListener)
        homeAudioBackgroundIv?.setOnClickListener(overlayClickListener)
        homeAudioLottieContainer?.setOnClickListener(overlayClickListener)
        homeAudioCoverCard?.setOnClickListener(overlayClickListener)
        homeAudioCoverIv?.setOnClickListener(overlayClickListener)
        homeAudioPlayPauseIv?.setOnClickListener(overlayClickListener)
        // Called last, after the overlay is VISIBLE, because updateAudioPlayState does nothing
        // while the overlay is hidden.
        updateAudioPlayState(autoPlayAudio)
    }

    /**
     * Tests a point against the right column, episode container, speed/more group and description,
     * in that order. The point must be in the same window coordinates as getGlobalVisibleRect, and
     * views that are not visible never match.
     */
    fun isTouchInsideControls(x: Float, y: Float): Boolean {
        val pointX = x.toInt()
        val pointY = y.toInt()
        val rect = Rect()
        if (mBinding.rightView.getGlobalVisibleRect(rect) && rect.contains(
                pointX,
                pointY
            )
        ) {
            return true
        }
        if (mBinding.episodeContainer.getGlobalVisibleRect(rect) && rect.contains(
                pointX,
                pointY
            )
        ) {
            return true
        }
        if (mBinding.speedMoreGroup.getGlobalVisibleRect(rect) && rect.contains(
                pointX,
                pointY
            )
        ) {
            return true
        }
        return mBinding.descFrame.getGlobalVisibleRect(rect) && rect.contains(pointX, pointY)
    }

    fun setShortVideoControllerClickListener(listener: ShortVideoCallback) {
        clickListener = listener
    }

    fun setVideoType(type: Int) {
        videoType = type
    }

    /**
     * Re-reads the guide and collect state that may have changed while detached. Old subscriptions
     * are disposed before new ones are made, so each event type has at most one live subscription.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateGuideVisibility()
        video?.let { toggleCollect(it, true) }

        rxSubscriptionD?.takeIf { !it.isDisposed() }?.dispose()
        rxSubscriptionA?.takeIf { !it.isDisposed() }?.dispose()
        rxSubscriptionB?.takeIf { !it.isDisposed() }?.dispose()
        rxSubscriptionC?.takeIf { !it.isDisposed() }?.dispose()

        rxSubscriptionA =
            EventDispatcher.getInstance().createObservable(ShareEvent::class.java)
                .subscribe(ShortVideoListener(this, 0))
        rxSubscriptionB =
            EventDispatcher.getInstance().createObservable(CollectChangeEvent::class.java)
                .subscribe(ShortVideoListener(this, 1))
        rxSubscriptionC =
            EventDispatcher.getInstance().createObservable(ChapterEvent::class.java)
                .subscribe(ShortVideoListener(this, 2))
        rxSubscriptionD =
            EventDispatcher.getInstance().createObservable(PlayProgressEvent::class.java)
                .subscribe(ShortVideoListener(this, 3))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the running notices stop; the scopes stay open for the next attach.
        mainScope?.coroutineContext?.cancelChildren()
        guideScope?.coroutineContext?.cancelChildren()
        // Puts both notice layouts back at 45dp to the side with zero alpha and stops their
        // animations. This is the starting state the notice coroutines expect on the next attach.
        mBinding.shareNoticeLayout.setTranslationX(AppUtils.dpToPxFloat(45))
        mBinding.shareNoticeLayout.setAlpha(0f)
        mBinding.shareNoticeLayout.animate().cancel()
        mBinding.shareNoticeLayout.clearAnimation()
        mBinding.collectNoticeLayout.setTranslationX(AppUtils.dpToPxFloat(45))
        mBinding.collectNoticeLayout.setAlpha(0f)
        mBinding.collectNoticeLayout.animate().cancel()
        mBinding.collectNoticeLayout.clearAnimation()
        clearAnimation()
        rxSubscriptionA?.takeIf { !it.isDisposed() }?.dispose()
        rxSubscriptionB?.takeIf { !it.isDisposed() }?.dispose()
        rxSubscriptionC?.takeIf { !it.isDisposed() }?.dispose()
        rxSubscriptionD?.takeIf { !it.isDisposed() }?.dispose()
    }

    /**
     * Hides the right column and every notice in young mode, full-screen mode or clear-screen
     * mode. Otherwise it picks a collect and a share state from the preferences.
     */
    fun updateGuideVisibility() {
        val hideGuide = App.youngModeOn || bookPlayerFullScreen || clearScreen
        mBinding.rightView.setVisibility(if (hideGuide) View.GONE else View.VISIBLE)
        synchronized(this) {
            if (App.youngModeOn || bookPlayerFullScreen || clearScreen) {
                mBinding.collectNoticeLayout.setVisibility(View.GONE)
                mBinding.shareNoticeLayout.setVisibility(View.GONE)
                mBinding.rewardShareText.setVisibility(View.GONE)
                mBinding.rewardCollectText.setVisibility(View.GONE)
                return
            }

            // A non-empty remember_token counts as logged in, which is needed for the reward text.
            val loggedIn = PreferenceStore.getStringValue("remember_token").isNotEmpty()
            val firstCollection =
                PreferenceStore.getBooleanOr("first_collection", false)
            val firstShare =
                PreferenceStore.getBooleanOr("first_share", false)
            val newUserFirstTime =
                PreferenceStore.getLongValue("new_user_first_time")

            if (!canCollect) {
                mBinding.collectNoticeLayout.setVisibility(View.GONE)
                mBinding.rewardCollectText.setVisibility(View.GONE)
            } else if ((!App.collectNoticeShown && !firstCollection && newUserFirstTime > System.currentTimeMillis() - TimeUnit.DAYS.toMillis(
                    3
                ))
            ) {
                mBinding.collectNoticeLayout.setVisibility(View.VISIBLE)
                val guide = PreferenceStore.getGuideConfig()
                mBinding.collectCoinText.setText(
                    AppContextHolder.getContext().getResources()
                        .getString(R.string.m2).format(guide?.collect_gold)
                )
                mainScope?.let { it.launch { collectNotice() } }
            } else if (App.collectNoticeShown && !firstCollection && loggedIn) {
                mBinding.rewardCollectText.setVisibility(View.VISIBLE)
            } else {
                mBinding.rewardCollectText.setVisibility(View.GONE)
                // INVISIBLE, not GONE, so the notice keeps its layout space.
                mBinding.collectNoticeLayout.setVisibility(View.INVISIBLE)
            }

            if (!canShare) {
                mBinding.shareNoticeLayout.setVisibility(View.GONE)
                mBinding.rewardShareText.setVisibility(View.GONE)
            } else if ((!App.shareNoticeShown && !firstShare && newUserFirstTime > System.currentTimeMillis() - TimeUnit.DAYS.toMillis(
                    3
                ))
            ) {
                mBinding.shareNoticeLayout.setVisibility(View.VISIBLE)
                val guide = PreferenceStore.getGuideConfig()
                mBinding.shareCoinText.setText(
                    AppContextHolder.getContext().getResources()
                        .getString(R.string.m2).format(guide?.share_gold)
                )
                guideScope?.let { it.launch { shareNotice() } }
            } else if (App.shareNoticeShown && !firstShare && loggedIn) {
                mBinding.rewardShareText.setVisibility(View.VISIBLE)
            } else {
                mBinding.rewardShareText.setVisibility(View.GONE)
                mBinding.shareNoticeLayout.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * With skipCounterUpdate false this flips is_collect and adjusts collect_num. Example: "3"
     * while collected becomes "2" and not collected, and "0" while collected stays "0".
     * collect_num must parse as an integer or parseInt throws.
     */
    fun toggleCollect(video: VideoBean, skipCounterUpdate: Boolean) {
        if (!skipCounterUpdate) {
            var collectCount = Integer.parseInt(video.collect_num)
            if (video.is_collect) {
                collectCount = if (collectCount == 0) 0 else collectCount - 1
                video.collect_num = collectCount.toString()
            } else {
                video.collect_num = (collectCount + 1).toString()
            }
            video.is_collect = !video.is_collect
        }

        // The icon and count are only drawn when bindVideo has set collectIcon and collectCountTv.
        collectIcon?.setImageResource(if (video.is_collect) R.mipmap.cf else R.mipmap.ce)
        collectCountTv?.setText(if (video.collect_num == "0") "" else video.collect_num)
    }

    /**
     * Book page only. Entering full screen hides the title, description, right column and VIP or
     * shop rows. Leaving it shows the title and description again and recomputes the shop and
     * guide state.
     */
    fun refreshForPageType() {
        if (pageType != 1) return
        if (bookPlayerFullScreen) {
            mBinding.bookPlayerFullScreenIcon.setImageResource(R.mipmap.by)
            mBinding.buyVipLayout.setVisibility(View.GONE)
            mBinding.vipIcon.setVisibility(View.GONE)
            bindShopLl?.setVisibility(View.GONE)
            mBinding.titleText.setVisibility(View.GONE)
            mBinding.descFrame.setVisibility(View.GONE)
            mBinding.rightView.setVisibility(View.GONE)
            updateLandscapeButton()
        } else {
            mBinding.bookPlayerFullScreenIcon.setImageResource(R.mipmap.bz)
            mBinding.titleText.setVisibility(View.VISIBLE)
            mBinding.descFrame.setVisibility(View.VISIBLE)
            video?.let { updateBindShop(it) }
            updateGuideVisibility()
            updateLandscapeButton()
        }
    }

    /**
     * The enabled and disabled branches both end by writing the bottom view's params, which is
     * what applies the home-page margin of 16dp (enabled) or 0 (disabled).
     */
    fun setClearScreen(enabled: Boolean) {
        clearScreen = enabled
        val params = mBinding.bottomView.getLayoutParams() as FrameLayout.LayoutParams
        if (enabled) {
            hideAdBlock()
            mBinding.rightView.setVisibility(8)
            mBinding.speedMoreGroup.setVisibility(8)
            mBinding.titleText.setVisibility(8)
            mBinding.descFrame.setVisibility(8)
            mBinding.buyVipLayout.setVisibility(8)
            mBinding.vipIcon.setVisibility(8)
            bindShopLl?.setVisibility(8)
            mBinding.episodeButton.setBackground(null)
            mBinding.episodeText.setVisibility(8)
            mBinding.nextEpCountdownText.setVisibility(8)
            mBinding.episodeArrow.setVisibility(8)
            mBinding.bookPlayerFullScreenIcon.setVisibility(8)
            getHomePageAdBtnDetail()?.setVisibility(8)
            getHomePageLandscapeBtn()?.setVisibility(8)
            mBinding.collectNoticeLayout.setVisibility(8)
            mBinding.shareNoticeLayout.setVisibility(8)
            if (pageType == 0) {
                params.bottomMargin = DisplayUtils.dp2px(16)
            }
        } else {
            // The guide is recomputed first. updateVideoViews and updateLandscapeButton then
            // re-hide whatever the current item should not show after the blanket re-show in this
            // branch.
            updateGuideVisibility()
            mBinding.speedMoreGroup.setVisibility(0)
            if (!bookPlayerFullScreen) {
                mBinding.titleText.setVisibility(0)
                mBinding.descFrame.setVisibility(0)
                video?.let { updateBindShop(it) }
            }
            mBinding.episodeButton.setBackgroundResource(lastBackgroundRes)
            mBinding.episodeText.setVisibility(0)
            mBinding.episodeArrow.setVisibility(0)
            // The full-screen icon returns only on the book page, and only for items that are not
            // audio.
            val showFullScreenBtn = (pageType == 1 && video?.isMediaAudio() != true)
            mBinding.bookPlayerFullScreenIcon.setVisibility(if (showFullScreenBtn) 0 else 8)
            updateVideoViews(video)
            updateLandscapeButton()
            if (pageType == 0) {
                params.bottomMargin = 0
            }
        }
        mBinding.bottomView.setLayoutParams(params)
    }

    companion object {
        /**
         * Matches the home-page value of pageType.
         */
        @JvmField
        val DEFAULT_PAGE_TYPE = 0

        @JvmStatic
        fun adjustDescFrameMargin(view: ShortVideoControllerView) {
            // The cast requires descFrame to sit in a LinearLayout. A different parent type throws
            // ClassCastException.
            val params = view.mBinding.descFrame.getLayoutParams() as LinearLayout.LayoutParams
            params.bottomMargin = DisplayUtils.dp2px(15)
            view.mBinding.descFrame.setLayoutParams(params)
        }

        @JvmStatic
        fun adjustRightViewMargin(view: ShortVideoControllerView) {
            // The cast requires rightView to sit in a FrameLayout. The bottom margin becomes 85dp.
            val params = view.mBinding.rightView.getLayoutParams() as FrameLayout.LayoutParams
            params.bottomMargin = DisplayUtils.dp2px(85)
            view.mBinding.rightView.setLayoutParams(params)
        }

        @JvmStatic
        fun translateXAndAlpha(view: ShortVideoControllerView, layout: LinearLayout, type: Int) {
            AppLog.logDebug("----------translateXAndAlpha:45type:$type")
            // Posted to the layout so the animation task runs after the layout has been measured.
            layout.post(TranslateAlphaTask(view, layout, type))
        }

        // flags bit 2: play the like animation; bit 4: only refresh the views, keep the count
        @JvmStatic
        fun toggleLike(view: ShortVideoControllerView, video: VideoBean, flags: Int) {
            // Example: like_num "5", is_like false and flags 0 give "6", is_like true, and the
            // static d8 image. Flags 6 only replay the animation that matches the current state
            // and leave the count alone. like_num must parse as an integer.
            val playAnimation = (flags and 2) != 0
            val skipCounterUpdate = (flags and 4) != 0
            if (!skipCounterUpdate) {
                val likeCount = Integer.parseInt(video.like_num)
                if (video.is_like) {
                    video.like_num = if (likeCount == 0) "0" else (likeCount - 1).toString()
                } else {
                    video.like_num = (likeCount + 1).toString()
                }
                video.is_like = !video.is_like
            }
            if (video.is_like) {
                if (playAnimation) {
                    view.likeAnimView?.setAnimation(R.raw.m)
                    view.likeAnimView?.playAnimation()
                } else {
                    view.likeAnimView?.setImageResource(R.mipmap.d8)
                }
            } else if (playAnimation) {
                view.likeAnimView?.setAnimation(R.raw.l)
                view.likeAnimView?.playAnimation()
            } else {
                view.likeAnimView?.setImageResource(R.mipmap.d7)
            }
            view.likeCountTv?.setText(if (video.like_num == "0") "" else video.like_num)
        }
    }

    /** The home audio overlay's last known play state, set from the progress events. */
    @JvmField var audioPlaying = false
}
