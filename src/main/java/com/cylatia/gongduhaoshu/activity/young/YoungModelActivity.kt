/*
 * Young-mode info page that shows whether the mode is on and leads to the password screen to
 * switch it. initView and onResume set type, then showState redraws the button label, its
 * background and the agreement block from it. The static companion handlers get the activity and
 * binding as arguments and read type and the checkbox from them.
 */
package com.cylatia.gongduhaoshu.activity.young

import android.content.Intent
import android.view.View
import android.widget.CompoundButton

import cc.youshu.gongdu.R

import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity

import app.binding.AgreementPanelBinding
import app.ad2.ShellViewModel
import app.income.CheckedChangeListener
import app.income.ClickDispatcher
import app.ui.AppUtils

/**
 * 青少年模式说明页："type" 0 未开启（勾选协议后去设置密码），1 已开启（去输入密码关闭）
 */
class YoungModelActivity : BaseMVVMActivity<AgreementPanelBinding, ShellViewModel>() {

    /**
     * Set from the extra at start, then from App.youngModeOn on every resume, so the stored flag
     * decides once the page is shown.
     */
    private var type = 0

    override fun initData() {
    }

    override fun initView() {
        // A missing extra gives 0, the off layout.
        type = intent.getIntExtra("type", 0)
        mBinding?.apply {
            titleView.titleTv.text = "青少年模式"
            titleView.backIv.setOnClickListener { finish() }
            checkBox.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
            openButton.setOnClickListener(ClickDispatcher(8, this@YoungModelActivity, this))
        }
        showState()
    }

    override fun initObserve() {
    }

    override fun onResume() {
        super.onResume()
        // The mode may have been switched on the password screen.
        type = if (App.youngModeOn) 1 else 0
        showState()
    }

    private fun showState() {
        mBinding?.apply {
            if (type == 1) {
                openButton.text = "关闭青少年模式"
                agreementLayout.visibility = View.GONE
                openButton.setBackgroundResource(R.drawable.gj)
            } else {
                openButton.text = "开启青少年模式"
                agreementLayout.visibility = View.VISIBLE
                // Off layout: an unchecked box gives ew and a checked one gives gj, the same
                // choice onCheckedChanged makes.
                openButton.setBackgroundResource(if (checkBox.isChecked) R.drawable.gj else R.drawable.ew)
            }
        }
    }

    companion object {
        /** The open button turns active once the agreement is checked. */
        @JvmStatic
        fun onCheckedChanged(binding: AgreementPanelBinding, button: CompoundButton, checked: Boolean) {
            binding.openButton.setBackgroundResource(if (checked) R.drawable.gj else R.drawable.ew)
        }

        /** Opening needs the agreement checked and then a new password; closing asks for the password. */
        @JvmStatic
        fun onPasswordClicked(activity: YoungModelActivity, binding: AgreementPanelBinding, v: View) {
            // When on, closing goes straight to the password screen with type 2; the agreement is
            // not needed.
            if (activity.type == 1) {
                activity.startActivity(
                    Intent(activity, YoungPasswordSettingActivity::class.java).putExtra("type", 2)
                )
                return
            }
            // Off with the box unchecked: toast only, no navigation.
            if (!binding.checkBox.isChecked) {
                AppUtils.showToastText("请先阅读并同意青少年模式说明")
                return
            }
            activity.startActivity(
                Intent(activity, YoungPasswordSettingActivity::class.java).putExtra("type", 0)
            )
        }
    }
}
