/*
 * Shows a reward popup after an ad, built from an AdRewardBean, and picks one of three layouts in
 * onCreate: a one-button layout, a two-button layout, or a legacy layout with the bottom btnLl
 * button. The choice depends on the parsed gold amount, the style flag from AppContextHolder and
 * which button texts are present. Each click listener set here is an AdDialogClickListener holding
 * this dialog and an integer code, so the click handling itself lives outside this class. A sound
 * starts when the dialog is created, and the player is stopped and released once the dialog leaves
 * the window.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ad.RewardDialogClickHandler
import app.analytics.PopupTracker
import app.binding.RewardDialogBinding
import app.config.url.AppContextHolder
import app.core.AppLog
import cc.youshu.gongdu.R
import com.cylatia.gongduhaoshu.ad.AdActivity
import com.cylatia.gongduhaoshu.bean.AdRewardBean

/**
 * The context must be an AdActivity; allowNext is combined with reward.next_ad to decide whether
 * the legacy layout offers the next-ad label.
 */
class AdGetCoinDialog(
    context: AdActivity,
    @JvmField val reward: AdRewardBean,
    val allowNext: Boolean,
    @JvmField val userId: String,
    @JvmField val adId: String,
    @JvmField val listener: RewardDialogClickHandler?,
) : Dialog(context, R.style.a4q) {

    /**
     * Assigned only in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RewardDialogBinding
    /**
     * Null until onCreate creates it, and null again after onDetachedFromWindow releases it.
     */
    var player: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RewardDialogBinding.inflate(LayoutInflater.from(context))
        val contentView = binding.root
        setContentView(contentView)

        // 媒体曝光埋点：激励弹窗
        PopupTracker.trackPopupShow(userId, "ad_reward", "ad", adId, 16)

        // Turns the dp values below into pixels, and toInt truncates: at density 2.75 a 57 dp
        // margin becomes 156 px, not 157.
        val density = context.resources.displayMetrics.density

        // For any other award type, coinNumTv keeps whatever text the layout already gives it.
        if (reward.award_type == 2) {
            // 金币
            binding.coinNumTv.text = reward.gold_num
        }

        // A blank or non-numeric gold_num parses to 0, which falls outside the range and so forces
        // the legacy layout.
        val goldNum = reward.gold_num.toIntOrNull() ?: 0
        // Both ends are inclusive: 101 and 3299 can get the button layouts, while 100 or 3300
        // always get the legacy one.
        val normalRange = goldNum in 101..3299

        // Escaped newlines in the text become real line breaks here, and the later splits into
        // main and sub lines depend on that.
        val buttonOneText = reward.new_bullet?.button_one_text?.repalceForEnter().orEmpty()
        val buttonTwoText = reward.new_bullet?.button_two_text?.repalceForEnter().orEmpty()

        // 区间内（新样式下还需有基础奖励文案）且有第二个按钮文案时，使用按钮布局
        val showButtonLayout = normalRange &&
                (!AppContextHolder.isNewStyle() || !reward.new_bullet?.base_award_text.isNullOrEmpty()) &&
                buttonTwoText.isNotEmpty()

        // Example: gold 500 in the old style with button two text present gets a button layout
        // even without base_award_text; in the new style the same reward with an empty base text
        // falls to the legacy layout.
        if (showButtonLayout) {

            // With only the second button text present, that text fills the single button.
            if (buttonOneText.isEmpty()) {
                binding.vHeaderBg.visibility = View.VISIBLE
                binding.vHeaderBg.setBackgroundResource(R.drawable.fl)

                // 只展示一个按钮
                binding.layoutOneButton.visibility = View.VISIBLE
                binding.btnLl.visibility = View.GONE

                // 关闭按钮调整
                binding.closeTv.visibility = View.VISIBLE

                // 非特殊区间，隐藏“恭喜获得”文案
                binding.tvCongratulation.visibility = View.GONE

                // 金币数上移
                var lp = binding.llCoinNum.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = (57 * density).toInt()

                // 按钮容器上移
                lp = binding.layoutOneButton.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = (16 * density).toInt()

                // 关闭按钮容器上移
                lp = binding.closeTv.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = (18 * density).toInt()


                //新开关逻辑：头部一行文字； 100<x<3300;3个状态，底部组合可变
                val awardRes = reward.new_bullet?.first_award_text.orEmpty()
                val awardAdd = reward.new_bullet?.add_award_text.orEmpty()
                val awardBase = reward.new_bullet?.base_award_text.orEmpty()


                binding.tvFirstAward.text = awardRes
                // Empty texts are hidden instead of leaving blank rows in the header.
                binding.tvFirstAward.visibility = if (awardRes.isNullOrEmpty()) View.GONE else View.VISIBLE

                binding.tvAddAward.text = awardAdd
                binding.tvAddAward.visibility = if (awardAdd.isNullOrEmpty()) View.GONE else View.VISIBLE

                lp = binding.tvAddAward.layoutParams as ViewGroup.MarginLayoutParams
                // The add line gets 5 dp of spacing only when a first line sits above it.
                lp.topMargin = if (!awardRes.isNullOrEmpty()) (density * 5).toInt() else 0

                // The old style never shows the base line, even when base text exists.
                if (!AppContextHolder.isNewStyle()) {
                    binding.tvBaseAward.visibility = View.GONE
                } else {
                    binding.tvBaseAward.text = awardBase
                    binding.tvBaseAward.visibility = if (awardBase.isNullOrEmpty()) View.GONE else View.VISIBLE

                    lp = binding.tvBaseAward.layoutParams as ViewGroup.MarginLayoutParams
                    // The base line gets 3 dp of spacing only if at least one of the two lines
                    // above has text.
                    lp.topMargin = if (!awardRes.isNullOrEmpty() || !awardAdd.isNullOrEmpty()) (density * 3).toInt() else 0
                }

                // With limit 2 any further breaks stay in the sub line: "A\nB\nC" gives main "A"
                // and sub "B\nC"; text without a break gives a single element and the sub line is
                // hidden.
                val oneButtonLines = buttonTwoText.split("\n", limit = 2)
                val oneButtonMain = oneButtonLines.getOrNull(0) ?: ""
                binding.tvOneButtonMain.text = oneButtonMain

                if (oneButtonLines.size > 1) {
                    binding.tvOneButtonSub.text = oneButtonLines[1]
                    binding.tvOneButtonSub.visibility = View.VISIBLE
                } else {
                    binding.tvOneButtonSub.visibility = View.GONE
                }

                // 单按钮：绑定一个按钮的点击事件
                binding.btnOneButtonLl.setOnClickListener(AdDialogClickListener(this, 2))
            } else {
                binding.vHeaderBg.visibility = View.VISIBLE
                // Both button texts are present here, so the first text fills the first button and
                // the second text the second button.
                binding.vHeaderBg.setBackgroundResource(R.drawable.fm)

                // 展示两个按钮
                binding.layoutTwoButtons.visibility = View.VISIBLE
                binding.btnLl.visibility = View.GONE

                // 两个按钮时隐藏关闭文案
                binding.closeTv.visibility = View.GONE

                //恭喜获得调整
                binding.tvCongratulation.visibility = View.VISIBLE
                binding.tvCongratulation.setTextColor(Color.parseColor("#5E2C14"))
                binding.tvCongratulation.textSize = 14f
                var lp = binding.tvCongratulation.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = (61 * density).toInt()

                lp = binding.llCoinNum.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = (5 * density).toInt()

                lp = binding.layoutTwoButtons.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = (14 * density).toInt()

                val awardRes = reward.new_bullet?.first_award_text.orEmpty()
                val awardAdd = reward.new_bullet?.add_award_text.orEmpty()
                val awardBase = reward.new_bullet?.base_award_text.orEmpty()

                binding.tvTwoFirstAward.text = awardRes
                binding.tvTwoFirstAward.visibility = if (awardRes.isNullOrEmpty()) View.GONE else View.VISIBLE

                binding.tvTwoAddAward.text = awardAdd
                binding.tvTwoAddAward.visibility = if (awardAdd.isNullOrEmpty()) View.GONE else View.VISIBLE

                lp = binding.tvTwoAddAward.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = if (!awardRes.isNullOrEmpty()) (density * 5).toInt() else 0

                if (!AppContextHolder.isNewStyle()) {
                    binding.tvTwoBaseAward.visibility = View.GONE
                } else {
                    binding.tvTwoBaseAward.text = awardBase
                    binding.tvTwoBaseAward.visibility = if (awardBase.isNullOrEmpty()) View.GONE else View.VISIBLE

                    lp = binding.tvTwoBaseAward.layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = if (!awardRes.isNullOrEmpty() || !awardAdd.isNullOrEmpty()) (density * 3).toInt() else 0
                }

                // 第一个按钮主文案 + 副文案
                val firstButtonLines = buttonOneText.split("\n", limit = 2)
                val firstButtonMain = firstButtonLines.getOrNull(0) ?: ""
                binding.tvTwoButtonsFirstMain.text = firstButtonMain

                if (firstButtonLines.size > 1) {
                    binding.tvTwoButtonsFirstSub.text = firstButtonLines[1]
                    binding.tvTwoButtonsFirstSub.visibility = View.VISIBLE
                } else {
                    binding.tvTwoButtonsFirstSub.visibility = View.GONE
                }

                // 第二个按钮主文案 + 副文案
                val secondButtonLines = buttonTwoText.split("\n", limit = 2)
                val secondButtonMain = secondButtonLines.getOrNull(0) ?: ""
                binding.tvTwoButtonsSecondMain.text = secondButtonMain

                if (secondButtonLines.size > 1) {
                    binding.tvTwoButtonsSecondSub.text = secondButtonLines[1]
                    binding.tvTwoButtonsSecondSub.visibility = View.VISIBLE
                } else {
                    binding.tvTwoButtonsSecondSub.visibility = View.GONE
                }

                // 设置点击监听
                binding.btnTwoButtonsFirstLl.setOnClickListener(AdDialogClickListener(this, 0)) // 按钮1
                binding.btnTwoButtonsSecondLl.setOnClickListener(AdDialogClickListener(this, 1)) // 按钮2
            }

            // Runs for both button layouts: the top icon becomes a fixed 149 dp square, and its
            // image follows the style flag.
            val iconParams = binding.ivTopIcon.layoutParams as ViewGroup.MarginLayoutParams
            iconParams.width = (149 * density).toInt()
            iconParams.height = (149 * density).toInt()
            iconParams.topMargin = 0

            if (AppContextHolder.isNewStyle()) {
                binding.ivTopIcon.setImageResource(R.mipmap.g1) // 新样式
            } else {
                binding.ivTopIcon.setImageResource(R.mipmap.g0) // 旧样式
            }
        } else {

            // 特殊展示初始状态：隐藏新文案，展示老字段
            binding.vHeaderBg.visibility = View.GONE
            // Legacy layout: the header background is hidden, the main background is replaced and
            // the congratulation line is restyled larger.
            binding.flMainBg.setBackgroundResource(R.drawable.iq)
            binding.tvCongratulation.visibility = View.VISIBLE
            binding.tvCongratulation.setTextColor(Color.parseColor("#ff121212"))
            binding.tvCongratulation.textSize = 18f

            var lp = binding.tvCongratulation.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = (76 * density).toInt()

            // 金币数回到原位
            lp = binding.llCoinNum.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = 0

            val iconParams = binding.ivTopIcon.layoutParams as ViewGroup.MarginLayoutParams
            // The icon takes its drawable's own size here, unlike the fixed square used by the
            // button layouts.
            iconParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            iconParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            iconParams.topMargin = 0

            binding.ivTopIcon.setImageResource(R.mipmap.bt)


            // Both the reward's next_ad and the constructor's allowNext must be true to show the
            // next-ad label with gold_text; otherwise the button gets the other fixed label, and
            // the hint and closeTv are hidden.
            if (reward.next_ad && allowNext) {
                binding.btTextTv.text = "\u518d\u770b\u4e00\u4e2a"
                binding.getHighCoinTv.text = reward.gold_text
            } else {
                binding.getHighCoinTv.visibility = View.GONE
                binding.btTextTv.text = "\u5173\u95ed"
                binding.closeTv.visibility = View.GONE
            }
        }

        // These listeners are set in every layout, including on views hidden above; codes 3, 4 and
        // 5 belong to closeTv, closeIv and btnLl.
        binding.closeTv.setOnClickListener(AdDialogClickListener(this, 3))
        binding.closeIv.setOnClickListener(AdDialogClickListener(this, 4))
        binding.btnLl.setOnClickListener(AdDialogClickListener(this, 5))

        // MediaPlayer.create returns null when the resource cannot be prepared, and the safe call
        // then skips playback.
        player = MediaPlayer.create(context, R.raw.e)
        player?.start()
    }

    /**
     * Stops and releases the sound when the dialog is detached, and clears the field so a later
     * detach does nothing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppLog.logError("AdGetCoinDialog onDetachedFromWindow-------")
        player?.let {
            it.stop()
            it.release()
            player = null
        }
    }

    /**
     * Turns both a literal backslash-n pair and "/n" into a real newline character.
     */
    private fun String.repalceForEnter(): String {
        return this.replace("\\n", "\n").replace("/n", "\n")
    }
}
