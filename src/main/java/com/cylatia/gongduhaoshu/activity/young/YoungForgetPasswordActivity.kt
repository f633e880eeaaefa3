package com.cylatia.gongduhaoshu.activity.young

import android.view.View
import activity.listener.ClienteleServicesBindingInflater
import app.ad2.CommonApi
import app.binding.BottomButtonsBinding
import app.callback2.CallbackAdapter
import app.network2.ResultCallback
import app.ui.listeners.ViewClickListener
import app.viewmodel.BaseComponent
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity

/**
 * 青少年模式忘记密码：联系客服重置。Once the customer service link that this page's tap asked for
 * arrives, CallbackAdapter kind 8 sends the reset request, opens customer service and closes this screen.
 */
class YoungForgetPasswordActivity : BaseMVVMActivity<BottomButtonsBinding, BaseComponent>(
    ClienteleServicesBindingInflater, BaseComponent::class.java
) {

    override fun initData() {
    }

    override fun initView() {
        mBinding?.apply {
            titleView.titleTv.text = "忘记密码"
            titleView.backIv.setOnClickListener(ViewClickListener(this@YoungForgetPasswordActivity, 12))
            buttonsLayout.setOnClickListener {
                CommonApi.getDefaultCustomerService(object : ResultCallback {
                    override fun fail(i: Int, str: String?) {}
                    override fun onSuccess(data: Any?) {
                        CallbackAdapter(this@YoungForgetPasswordActivity, 8).invoke(data)
                    }
                }, "YoungForgetPasswordActivity")
            }
        }
    }

    override fun initObserve() {
        // WebRepository.changes keeps the last answer of any page: only the answer to this page's own tap counts
    }

    companion object {
        @JvmStatic
        fun onBackClicked(activity: YoungForgetPasswordActivity, view: View?) {
            activity.finish()
        }

        @JvmStatic
        fun onObserved(function1: Function1<Any?, Unit>, obj: Any?) {
            function1(obj)
        }
    }
}
