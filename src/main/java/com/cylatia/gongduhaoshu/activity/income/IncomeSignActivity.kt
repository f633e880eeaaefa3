/*
 * Collects a real name and an id card number, then sends them to the "/api/v1/Reward/UserSign"
 * endpoint once the user accepts the protocol text. newIntent and start carry prefill values as
 * extras, which initData writes into the fields before it requests user info into the view model's
 * userInfo. initObserve copies those server values only into fields that are still empty, and it
 * reacts to the signed, protocolUrl and errorMsg values. updateBtnState is called from the text
 * watchers and the checkbox listener to gate the sign button, and handleSubmitClick checks that
 * gate again before it sends the request.
 */
package com.cylatia.gongduhaoshu.activity.income

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import app.income.SignInputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.widget.Toast
import app.binding.RealNameAuthBinding
import cc.youshu.gongdu.R
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.EmptyBean
import com.cylatia.gongduhaoshu.bean.UserInfoBean
import app.core.YuanPriceUtils
import app.ui.AppUtils
import app.income.ClickDispatcher
import app.income.ClickableLinkSpan
import app.network2.ApiClient
import app.ad2.ProtocolCallback
import app.income.IncomeSignHandler
import app.ad2.ProtocolViewModel

/**
 * 云账户签约认证页面
 */
class IncomeSignActivity :
    BaseMVVMActivity<RealNameAuthBinding, ProtocolViewModel>(
        bindingInflater = RealNameAuthBinding::inflate,
        vmClass = ProtocolViewModel::class.java,
    ) {

    companion object {
        /** Id card input: 18 characters, digits, and X only in the last place. */
        @JvmStatic
        fun filterIdCardInput(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // Empty source is a deletion, and returning null keeps it as typed.
            if (source.isEmpty()) return null
            val currentPrefix = dest.subSequence(0, dstart).toString()
            // keptText is the destination with the replaced range cut out, so the length check
            // counts what will remain after the edit.
            val keptText = currentPrefix + dest.subSequence(dend, dest.length).toString()
            val appended = StringBuilder()
            for (i in start until end) {
                // Stops when the result would pass 18 characters. For example, with 16 digits
                // typed and "7X9" pasted at the end, '7' lands at index 16, 'X' at index 17, and
                // then the loop breaks, so "7X" is inserted.
                if (appended.length + keptText.length >= 18) break
                var c = source[i]
                // A lowercase x is stored in upper case.
                if (c == 'x') c = 'X'
                // The character's index in the new text is appended plus prefix length, so X is
                // accepted only at index 17, the last place.
                val ok = if (appended.length + currentPrefix.length < 17) {
                    c in '0'..'9'
                } else {
                    c in '0'..'9' || c == 'X'
                }
                if (ok) appended.append(c)
        }
        // Returning "" rejects the whole insertion when nothing passed.
        return if (appended.isEmpty()) "" else appended.toString()
        }

        /** Real name input: letters, CJK, space and the middle dot. */
        @JvmStatic
        fun filterRealNameInput(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // Deletions pass through unchanged.
            if (source.isEmpty()) return null
            val cleaned = StringBuilder()
            for (i in start until end) {
                val c = source[i]
                // Any surrogate half is dropped, so characters outside the basic plane, such as
                // emoji, never get in.
                if (c.isHighSurrogate() || c.isLowSurrogate()) continue
                val ok = c == ' ' || c == '·' ||
                    (c in 'a'..'z') || (c in 'A'..'Z') ||
                    (c in '一'..'\u9FFF')
                if (ok) cleaned.append(c)
        }
        return if (cleaned.isEmpty()) "" else cleaned.toString()
        }

        @JvmStatic
        fun invokeObserver6(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun invokeObserver7(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun invokeObserver8(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun invokeObserver9(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        private const val EXTRA_PREFILL_NAME = "extra_prefill_name"
        private const val EXTRA_PREFILL_ID_CARD = "extra_prefill_id_card"

        /** The title bar's close button: closes the screen. */
        @JvmStatic
        fun handleCloseClick(activity: IncomeSignActivity, view: android.view.View) {
            activity.finish()
        }

        /**
         * The extra keys match the ones that initData reads.
         */
        fun newIntent(context: Context, name: String, idCard: String): Intent =
            Intent(context, IncomeSignActivity::class.java)
                .putExtra(EXTRA_PREFILL_NAME, name)
                .putExtra(EXTRA_PREFILL_ID_CARD, idCard)

        fun start(context: Context, name: String, idCard: String) {
            context.startActivity(newIntent(context, name, idCard))
        }

        @JvmStatic
        fun handleSubmitClick(binding: RealNameAuthBinding, activity: IncomeSignActivity, v: View) {
            with(activity) {
                with(binding) {
                    // Returns early if updateBtnState left the button unclickable, or if
                    // AppUtils.isRapidRepeat(1500) reports a repeat tap.
                    if (!signBtnFl.isClickable || AppUtils.isRapidRepeat(1500)) return
                    val realName = realNameEt.text?.toString()?.trim().orEmpty()
                    val idCard = idCardEt.text?.toString()?.trim().orEmpty()
                    // The loading indicator is shown before the request is sent.
                    showLoading("提交中...")
                    mVM?.let { viewModel ->
                        val params = linkedMapOf("real_name" to realName, "id_card_number" to idCard)
                        // The reply goes to a ProtocolCallback built from the view model and 2.
                        ApiClient.request("/api/v1/Reward/UserSign", params, EmptyBean::class.java, ProtocolCallback(viewModel, 2))
                    }
                }
            }
        }
    }

    override fun initData() {
        mBinding?.let { b ->
            val prefillName = intent.getStringExtra(EXTRA_PREFILL_NAME).orEmpty()
            // Intent values are written first, so the userInfo observer leaves these fields alone.
            b.realNameEt.setText(prefillName)

            val prefillIdCard = intent.getStringExtra(EXTRA_PREFILL_ID_CARD).orEmpty()
            b.idCardEt.setText(prefillIdCard)
        }
        // 初始化按钮状态
        updateBtnState()
        // 拉取用户信息
        mVM?.let { viewModel ->
            ApiClient.request("/api/v1/User/Info", LinkedHashMap(), UserInfoBean::class.java) {
                // postValue hands the result to the main thread, where the observer in initObserve
                // gets it.
                viewModel.userInfo.postValue(it)
            }
        }
    }

    override fun initObserve() {
        val viewModel = mVM ?: return
        viewModel.userInfo.observe(this) {
            // 如果已有填充值，不覆盖
            val b = mBinding ?: return@observe
            // Fills a field only while it is empty, so a prefill or text the user has typed is
            // never overwritten.
            if (b.realNameEt.text.isNullOrEmpty()) {
                b.realNameEt.setText(it.realName.orEmpty())
            }
            if (b.idCardEt.text.isNullOrEmpty()) {
                b.idCardEt.setText(it.idCardNumber.orEmpty())
            }
        }
        viewModel.protocolUrl.observe(this) { IncomeSignHandler(1, this)(it) }
        // Only a true value shows the toast and closes the screen. A false value does nothing
        // here.
        viewModel.signed.observe(this) { success ->
            if (success) {
                Toast.makeText(this, "签约成功", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
        viewModel.errorMsg.observe(this) { IncomeSignHandler(3, this)(it) }
    }

    override fun initView() {
        mBinding?.apply {
            backIv.setOnClickListener { finish() }
            titleTv.text = "云账户签约并认证"
            // Starts unchecked, so the button stays disabled until the user accepts the protocol.
            protocolCb.isChecked = false
            // The checkbox and both text fields all call updateBtnState, so the button follows
            // every change.
            protocolCb.setOnCheckedChangeListener { _, _ -> updateBtnState() }

            setupInputFilters()
            realNameEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
                override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
                override fun afterTextChanged(s: Editable?) { updateBtnState() }
            })
            idCardEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
                override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
                override fun afterTextChanged(s: Editable?) { updateBtnState() }
            })

            // 协议文本：设置 ClickableLinkSpan
            val spannable = buildProtocolSpannable()
            protocolTv.text = spannable
            // Without LinkMovementMethod, taps on a ClickableSpan do not fire.
            protocolTv.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight hides the tint that a tapped link would otherwise show.
            protocolTv.highlightColor = Color.TRANSPARENT

            // 签约按钮
            signBtnFl.isClickable = false
            // The button starts unclickable, and updateBtnState is what changes that.
            signBtnFl.setOnClickListener(ClickDispatcher(1, this, this@IncomeSignActivity))
        }
    }

    private fun setupInputFilters() {
        mBinding?.apply {
            // 身份证输入过滤：18 位长度 + 数字或 X（末位）
            val idFilter = SignInputFilter(0)
            // Android runs the filters in array order, so LengthFilter(18) trims the input before
            // SignInputFilter(0) sees it.
            idCardEt.filters = arrayOf(InputFilter.LengthFilter(18), idFilter)

            // 姓名输入过滤
            val nameFilter = SignInputFilter(1)
            realNameEt.filters = arrayOf(nameFilter)
        }
    }

    private fun buildProtocolSpannable(): SpannableString {
        val text = "我已阅读并同意《三方云账户合作协议》"
        val span = SpannableString(text)
        // The span covers the protocol title, brackets included. The guard skips the span if the
        // title is not found.
        val linkStart = text.indexOf("《三方云账户合作协议》")
        if (linkStart >= 0) {
            val clickableSpan = ClickableLinkSpan(this, 1)
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span is not part
            // of the link.
            span.setSpan(
                clickableSpan,
                linkStart,
                linkStart + "《三方云账户合作协议》".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return span
    }

    /** 更新签约按钮的可点击状态 */
    fun updateBtnState() {
        val b = mBinding ?: return
        val name = b.realNameEt.text?.toString()?.trim().orEmpty()
        val idCard = b.idCardEt.text?.toString()?.trim().orEmpty()
        // All three conditions must hold. For example, name "张三" with an empty id card leaves the
        // button disabled even if the box is checked.
        val enabled = name.isNotBlank() && idCard.isNotBlank() && b.protocolCb.isChecked
        b.signBtnFl.isClickable = enabled
        // The background drawable is swapped as well, so the button's look matches its clickable
        // state.
        b.signBtnFl.background = getDrawable(
            if (enabled) R.drawable.er else R.drawable.fi,
        )
    }
}
