/*
 * Combines bottom-sheet dialog builders, domain URL resolution and popup window flag handling in
 * one singleton. The four show methods follow the same pattern. Each builds a Dialog with the same
 * theme that is cancelable and closes on an outside touch. It is full width, as tall as its
 * content and placed at the bottom of the screen. Its buttons get listener objects built from the
 * dialog, a callback and a numeric code. buildDomainUrl runs resolveDomainHost to fetch host
 * configuration over HTTPS into a DomainConfig, isCjDomainEnabled caches one imprint property in
 * cjDomainState, and setupFlag adjusts a popup's WindowManager.LayoutParams.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.compare.HostnameVerifierFactory
import app.core.DisplayUtils
import app.core.PreferenceStore
import app.dialog.ActionCallback
import app.dialog.ActionDialogClickListener
import app.dialog.DialogDismissClickListener
import app.dialog.ItemClickListener
import app.dialog.ShareChannelClickListener
import app.dialog.ShareMenuClickListener
import app.income.ActivityCallbacks
import app.income.ClickDispatcher
import app.ui.listeners.ViewClickListener
import app.event.Callback2
import cc.youshu.gongdu.R
import com.cylatia.gongduhaoshu.bean.ShareInfoBean
import com.umeng.commonsdk.debug.UMRTLog
import com.umeng.commonsdk.framework.UMEnvelopeBuild
import com.umeng.commonsdk.service.UMGlobalContext
import com.umeng.commonsdk.statistics.common.HelperUtils
import app.compat.ApiCompat
import domain.DomainConfig
import factory.EmptyResult
import factory.ConfigurableService
import logging.Logger2
import razerdp.basepopup.WindowFlagAdapter
import plugins.ServiceLocator
import java.io.InputStream
import java.net.URL
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

object DialogHelper : WindowFlagAdapter(), ConfigurableService, Callback2<Any?> {
    /**
     * Null until resolveDomainHost first runs, then reused for every later resolution.
     */
    var domainConfig: DomainConfig? = null

    fun buildHttpsUrl(domain: String?, path: String?): String {
        return if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(path)) "" else "https://$domain/$path"
    }

    /**
     * Blocks the calling thread for up to the two 15 s timeouts. Every Throwable is caught, so the
     * method always returns normally and a failure simply leaves the config unchanged.
     */
    fun resolveDomainHost() {
        var it = domainConfig
        if (it == null) {
            it = DomainConfig.instance()
            domainConfig = it
        }
        UMRTLog.i("MobclickRT", "--->>> 发送domain下发请求。")
        try {
            val httpsUrlConnection = URL("https://resolve.umeng.com/resolve").openConnection() as HttpsURLConnection
            try {
                val sc = SSLContext.getInstance("TLS")
                sc.init(null, null, SecureRandom())
                httpsUrlConnection.sslSocketFactory = sc.socketFactory
                httpsUrlConnection.hostnameVerifier = HostnameVerifierFactory.create()
                httpsUrlConnection.connectTimeout = 15000
                httpsUrlConnection.readTimeout = 15000
                httpsUrlConnection.requestMethod = "GET"
                // Only a 200 response reaches update; any other status skips it.
                if (httpsUrlConnection.responseCode == 200) {
                    val inputStreamResponse: InputStream =
                        httpsUrlConnection.inputStream
                    try {
                        val readStreamToByteArray: ByteArray? =
                            HelperUtils.readStreamToByteArray(inputStreamResponse)
                        // A body of zero or one byte becomes an empty string, which is still
                        // passed to update; longer bodies are decoded as UTF-8 by Kotlin's
                        // String(ByteArray).
                        val hostConfig: String =
                            if (readStreamToByteArray != null && readStreamToByteArray.size > 1) String(
                                readStreamToByteArray
                            ) else ""
                        it?.update(hostConfig)
                    } catch (th2: Throwable) {
                    } finally {
                        // The stream is closed even when reading or update throws.
                        HelperUtils.safeClose(inputStreamResponse)
                    }
                }
            } catch (th3: Throwable) {
            }
            // Runs after the inner try whatever happened inside it, so the connection is released
            // on every path once openConnection has succeeded.
            httpsUrlConnection.disconnect()
        } catch (th4: Throwable) {
        }
    }

    @JvmStatic
    fun showDeleteDialog(context: Context, onDelete: ActionCallback?) {
        val dialog = Dialog(context, R.style.a4q)
        dialog.setContentView(R.layout.c4)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        window.setWindowAnimations(R.style.a4i)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        // Assigning the attributes back is what makes the window apply the new width, height and
        // gravity.
        window.attributes = params
        val tvDelete = dialog.findViewById<TextView>(R.id.bottomPopupBtnAction)
        val param: String = "删除"
        tvDelete.text = param
        // The label is fixed to "删除", so the comparison with "举报" picks R.color.ai; R.color.bf
        // applies only when the label is "举报".
        tvDelete.setTextColor(
            ContextCompat.getColor(
                context,
                if (param != "举报") R.color.ai else R.color.bf))
        tvDelete.setOnClickListener(ItemClickListener(1, onDelete, param, dialog))
                dialog.findViewById<View>(R.id.bottomPopupBtnCancel)
            .setOnClickListener(DialogDismissClickListener(dialog, 3))
        dialog.show()
    }

    @JvmStatic
    @JvmOverloads
    fun showShareDialog(
        context: Context,
        shareInfo: ShareInfoBean,
        chapterId: String = "",
        showCopywriting: Boolean = false,
        shareCopywritingPageName: String = "",
        pageName: String? = ""
    ) {
        val bottomDialog = Dialog(context, R.style.a4q)
        bottomDialog.setContentView(R.layout.c6)
        bottomDialog.setCancelable(true)
        bottomDialog.setCanceledOnTouchOutside(true)
        val window = bottomDialog.window!!
        window.setWindowAnimations(R.style.a4i)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        val copywritingTxt = bottomDialog.findViewById<TextView>(R.id.share_copywriting_tv)
        // Visible only when a chapter id is given and showCopywriting is true; with the default
        // empty chapterId the entry stays hidden whatever the flag says.
        copywritingTxt.visibility = if (chapterId.isNotEmpty() && showCopywriting) View.VISIBLE else View.GONE
        // The wx_tv and pyq_tv buttons get the same listener type and arguments, differing only in
        // the final code, 0 and 1.
        bottomDialog.findViewById<TextView>(R.id.wx_tv).setOnClickListener(
            ShareChannelClickListener(
                chapterId,
                pageName,
                shareInfo,
                bottomDialog,
                0
            )
        )
        bottomDialog.findViewById<TextView>(R.id.pyq_tv).setOnClickListener(
            ShareChannelClickListener(
                chapterId,
                pageName,
                shareInfo,
                bottomDialog,
                1
            )
        )
        bottomDialog.findViewById<TextView>(R.id.qq_tv)
            .setOnClickListener(ViewClickListener(bottomDialog, 17))
        // ShareMenuClickListener is built through two constructors: link_tv passes context and
        // shareInfo, while the copywriting entry passes the dialog, context and
        // shareCopywritingPageName.
        bottomDialog.findViewById<View>(R.id.link_tv)
            .setOnClickListener(ShareMenuClickListener(chapterId, pageName, context, shareInfo, bottomDialog))
        copywritingTxt.setOnClickListener(
            ShareMenuClickListener(
                chapterId,
                pageName,
                bottomDialog,
                context,
                shareCopywritingPageName
            )
        )
        bottomDialog.findViewById<View>(R.id.cancel_tv)
            .setOnClickListener(DialogDismissClickListener(bottomDialog, 1))
        bottomDialog.show()
    }

    /**
     * Any of the three callbacks may be null and is handed to ActionDialogClickListener as given,
     * with codes 0 for copy, 1 for report and 2 for block.
     */
    @JvmStatic
    fun showMoreDialog(
        context: Context,
        onCopy : (()->Unit)?,
        report : (()->Unit)?,
       hide : (()->Unit)?,
        showViolation: Boolean, showHide: Boolean?
    ) {
        val dialog = Dialog(context, R.style.a4q)
        dialog.setContentView(R.layout.c5)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        window.setWindowAnimations(R.style.a4i)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        dialog.findViewById<TextView>(R.id.bottomPopupBtnCopy).setOnClickListener(ActionDialogClickListener(dialog, onCopy, 0))
        val btnViolation = dialog.findViewById<TextView>(R.id.bottomPopupBtnReport)
        // The report and block buttons are null-checked, so a layout without them still opens; the
        // copy and cancel buttons have no check and must exist in the layout.
        if (btnViolation != null) {
            if(showViolation){
                btnViolation.visibility = View.VISIBLE
                btnViolation.setOnClickListener(ActionDialogClickListener(dialog, report, 1))
            } else{
                btnViolation.visibility = View.GONE
                btnViolation.setOnClickListener(null)
            }
        }

        // An explicit showHide wins; only a null value reads the stored
        // "show_bottom_popup_btn_block" flag, with true as the fallback argument. Example:
        // showHide = false hides the block button even when the stored flag is true.
        val shouldShow = showHide ?: PreferenceStore.getBooleanOr("show_bottom_popup_btn_block", true)
        val btnHide = dialog.findViewById<TextView>(R.id.bottomPopupBtnBlock)
        if (btnHide != null) {
            if (shouldShow) {
                btnHide.visibility = View.VISIBLE
                btnHide.setOnClickListener(ActionDialogClickListener(dialog,hide,2))
            } else {
                btnHide.visibility = View.GONE
                btnHide.setOnClickListener(null)
            }
        }
        dialog.findViewById<View>(R.id.bottomPopupBtnCancel)
            .setOnClickListener(DialogDismissClickListener(dialog, 2))
        dialog.show()
    }



    /**
     * Each entry in items is a string resource id. Each becomes a centred 50 dp row that shows
     * that string and carries the same id as its tag. All rows share one ClickDispatcher instance.
     */
    @JvmStatic
    fun showOptionsDialog(
        context: Context,
        items: Array<Int>,
        onOptionSelected: ActivityCallbacks?
    ) {
        val dialog = Dialog(context, R.style.a4q)
        dialog.setContentView(R.layout.d0)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        window.setWindowAnimations(R.style.a4i)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        val menuListLayout =
            dialog.findViewById<LinearLayout>(R.id.container)
        val listener = ClickDispatcher(10, onOptionSelected, dialog)
        val count = items.size
        // An empty array adds no rows, leaving only the cancel button.
        for (i in 0..<count) {
            val itemTxt = TextView(context)
            itemTxt.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2px(50)
            )
            itemTxt.setTextColor(context.getResources().getColor(R.color.au))
            itemTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            itemTxt.gravity = Gravity.CENTER
            itemTxt.setText(items[i])
            itemTxt.setTag(items[i])
            itemTxt.setOnClickListener(listener)
            menuListLayout.addView(itemTxt)
            // Dividers go only between rows: three items give row, line, row, line, row.
            if (i != count - 1) {
                val divideLine = View(context)
                divideLine.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(1)
                )
                divideLine.setBackgroundColor(-0x1a1a1b)
                menuListLayout.addView(divideLine)
            }
        }
        dialog.findViewById<View>(R.id.btn_cancel)
            .setOnClickListener(DialogDismissClickListener(dialog, 0))
        dialog.show()
    }

    /**
     * 根据弹窗配置调整窗口布局参数
     */
    override fun setupFlag(params: ViewGroup.LayoutParams?, value: WindowFlagAdapter.PopupFlags?) {
        // Params that are not WindowManager.LayoutParams, or a null flags object, are left
        // untouched.
        if (params is WindowManager.LayoutParams && value != null) {
            val layoutParams: WindowManager.LayoutParams = params
            // From Android P on, the popup copies the display cutout mode of its host activity's
            // window so that both lay out the same way around a cutout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val activity = value.activity
                if (activity != null) {
                    ApiCompat.setCutoutMode(layoutParams, activity.window.attributes.layoutInDisplayCutoutMode)
                }
            }
            // Only when the popup covers the status bar and has top or bottom gravity is
            // CutoutHelper.useShortEdges applied. This runs after the copy above, so whatever it
            // sets replaces the copied mode.
            if (value.overlayStatusbar) {
                Logger2.log(
                    1,
                    "WindowManagerProxy",
                    "applyHelper  >>>  覆盖状态栏"
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val gravity = value.popupGravity
                    if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
                        com.bumptech.glide.load.resource.CutoutHelper.useShortEdges(layoutParams)
                    }
                }
            }
            // OR-ing keeps any flags already set; these bits are added for every matching params
            // object, whatever the branches above decided.
            layoutParams.flags = layoutParams.flags or 33555200
        }
    }

    override fun accept(value: Any?) {
        value as Throwable
        ServiceLocator.instance.get()
    }

    override fun create(): Any {
        return EmptyResult()
    }

   @Synchronized fun buildDomainUrl(domain: String?): String {
        if (TextUtils.isEmpty(domain)) {
            return ""
        }
        resolveDomainHost()
        val host = DomainConfig.host
        return if (!TextUtils.isEmpty(host)) "https://$host/$domain" else ""
    }

    /**
     * The imprint property is read only while the cache is negative. A value equal to "1",
     * ignoring case, caches 1 and any other value caches 0. Later calls answer from the cache,
     * returning true when it holds 0.
     */
    @Synchronized fun isCjDomainEnabled(): Boolean {
        if (cjDomainState < 0) {
            val prop = UMEnvelopeBuild.imprintProperty(
                UMGlobalContext.getAppContext(),
                "cj_domain", "0"
            )
            UMRTLog.i("MobclickRT", "--->>> cj_domain读取值：$prop")
            cjDomainState = if ("1".equals(prop, ignoreCase = true)) 1 else 0
        }
        return cjDomainState <= 0
    }

    // 小于 0 表示尚未读取 cj_domain 配置
    @Volatile
    var cjDomainState: Int = -1


}
