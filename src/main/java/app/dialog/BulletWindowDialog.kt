/*
 * Shows a popup for one BulletWindowItemBean in either text mode or image mode, and tapping
 * outside it does not close it. onCreate picks the mode once, sizes the popup, shows either the
 * message body or the main image, then binds the matching content. The close icon, confirm button
 * and image each get a BulletWindowClickListener with its own variant number: 0, 1 or 2. openLink
 * starts an ACTION_VIEW intent for a non-blank URL and shows a failure toast if starting it
 * throws.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.BulletWindowBinding
import app.ui.AppUtils
import cc.youshu.gongdu.R
import coil.load
import coil.transform.RoundedCornersTransformation
import com.cylatia.gongduhaoshu.bean.BulletWindowItemBean

class BulletWindowDialog(
    context: Context,
    @JvmField val bulletItem: BulletWindowItemBean,
    @JvmField val pageName: String,
    @JvmField val source: String?,
    val fallbackImage: Drawable?
) : Dialog(context, R.style.a4q) {

    /**
     * The binding is inflated at construction, so its views exist before onCreate sets
     * binding.root as the content view.
     */
    @JvmField
    val binding: BulletWindowBinding = BulletWindowBinding.inflate(LayoutInflater.from(context))

    fun openLink(url: String?) {
        // A null, empty or whitespace-only URL is ignored without a toast.
        if (url.isNullOrBlank()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            AppUtils.showToastText("跳转失败，请稍后重试")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setCanceledOnTouchOutside(false)

        binding.closeIcon.setOnClickListener(BulletWindowClickListener(this, TYPE_DEFAULT))

        val realTextMode = isRealTextMode(bulletItem)
        adaptPopupLayout(realTextMode)

        binding.msgBody.visibility = if (realTextMode) View.VISIBLE else View.GONE
        binding.mainImage.visibility = if (realTextMode) View.GONE else View.VISIBLE

        if (realTextMode) {
            bindTextModeContent()
        } else {
            bindImageModeContent()
        }

    }


    // Text mode: a text message without an image, or one that carries content or a button title
    private fun isRealTextMode(item: BulletWindowItemBean): Boolean {
        // For example, message_type 1 with a blank image gives text mode. message_type 1 with an
        // image but blank content and blank button title gives image mode. Any other message_type
        // always gives image mode.
        return item.message_type == 1 &&
                (item.image.isBlank() || item.content.isNotBlank() || item.button_title.isNotBlank())
    }

    private fun adaptPopupLayout(isTextMode: Boolean) {
        // The cast throws ClassCastException unless the popup's layout params are
        // LinearLayout.LayoutParams.
        val params = binding.popup.layoutParams as LinearLayout.LayoutParams
        params.width = AppUtils.dpToPx(287f)
        // Text mode is 287 by 333 dp, and image mode is 287 by 431 dp.
        params.height = AppUtils.dpToPx(if (isTextMode) 333f else 431f)
        binding.popup.layoutParams = params
    }

    private fun bindTextModeContent() {
        val item = bulletItem
        binding.run {
            titleTxt.text = item.title
            contentTxt.text = item.content
            // Posting waits until layout has run, so lineCount reflects the real wrapping.
            // Single-line content is centered, and longer content is start-aligned.
            titleTxt.post {
                contentTxt.gravity = if (contentTxt.lineCount == 1) Gravity.CENTER else Gravity.START
            }

            // Only an empty title falls back to the default label, and a title made of spaces is
            // kept as it is.
            confirmBtn.text = item.button_title.ifEmpty { "知道了" }

            confirmBtn.setOnClickListener(BulletWindowClickListener(this@BulletWindowDialog,1))
        }
    }

    private fun bindImageModeContent() {
        val item = bulletItem
        binding.mainImage.run {
            // A supplied fallback drawable takes precedence over the URL, so no network load
            // happens in that case. Otherwise coil loads item.image with all four corners rounded
            // by 12 dp.
            when (val localDrawable = fallbackImage) {
                null -> load(item.image) {
                    transformations(RoundedCornersTransformation(
                        AppUtils.dpToPx(12f).toFloat(),
                        AppUtils.dpToPx(12f).toFloat(),
                        AppUtils.dpToPx(12f).toFloat(),
                        AppUtils.dpToPx(12f).toFloat()
                    ))
                }
                else ->setImageDrawable(localDrawable)
            }

            setOnClickListener(BulletWindowClickListener(this@BulletWindowDialog, 2))
        }
    }

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
