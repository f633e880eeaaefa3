/*
 * Applies the results the VIP income screen receives to a VipIncomeActivity, with mode choosing
 * the argument type. Modes 0 to 2 store user, balance and withdraw list data and refresh the
 * withdraw button and entry. Mode 3 answers a withdraw attempt with a dialog, and any other mode
 * shows article text as a rule dialog or as the notice. Mode 0 redraws the withdraw entry only
 * once mode 2 has stored a list, so either may arrive first.
 */
package app.income

import android.graphics.Color
import android.text.method.LinkMovementMethod
import app.ui.AppUtils
import app.dialog.CashWithdrawDialog
import app.dialog.RewardDialog
import app.dialog.RuleDialog
import app.text.StringUtils
import cc.youshu.gongdu.R
import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity
import com.cylatia.gongduhaoshu.bean.ArticleInfoBean
import com.cylatia.gongduhaoshu.bean.IncomeData
import com.cylatia.gongduhaoshu.bean.PayMoneyListBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.UserInfoBean

class VipIncomeUpdater(private val activity: VipIncomeActivity, private val mode: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val userInfo = p1 as UserInfoBean

                // Only is_bind_wx equal to 1 counts as bound. The withdraw entry is redrawn only
                // if a list from mode 2 is held.
                val isBindWx = userInfo.user_info.is_bind_wx == 1
                activity.isBindWx = isBindWx
                val listBean = activity.applyListBean
                if (listBean != null) activity.updateWithdrawEntryUi(listBean)
                activity.setBtnClickable()
            }
            1 -> {
                val incomeData = p1 as IncomeData
                // moneyNum and freezeText are stored even without a binding. Each of the three
                // counters is reset only when its text differs.
                activity.moneyNum = incomeData.money_num.toDouble()
                activity.freezeText = incomeData.freeze_text
                val binding = activity.mBinding
                if (binding != null) {
                    val coinTv = binding.coinTv
                    if (coinTv.text != incomeData.gold_num) {
                        coinTv.setAnimationDuration(500L)
                        coinTv.c()
                        coinTv.setText(incomeData.gold_num)
                    }
                    val cashText = AppUtils.formatCents(incomeData.money_num.toInt())
                    val cashTv = binding.cashTv
                    if (cashTv.text != cashText) {
                        cashTv.setAnimationDuration(500L)
                        cashTv.c()
                        cashTv.setText(cashText)
                    }
                    // The frozen counter shows freeze_num, formatted like cash, while freezeText
                    // keeps the server's freeze_text.
                    val freezeText = AppUtils.formatCents(incomeData.freeze_num.toInt())
                    val djsCoinTv = binding.djsCoinTv
                    if (djsCoinTv.text != freezeText) {
                        djsCoinTv.setAnimationDuration(500L)
                        djsCoinTv.c()
                        djsCoinTv.setText(freezeText)
                    }
                }
                activity.txUserList = incomeData.tx_user_list
                activity.initViewFlipper()
            }
            2 -> {
                val payMoneyListBean = p1 as PayMoneyListBean

                activity.applyListBean = payMoneyListBean
                // A new list clears the selection before setBtnClickable runs, so the button
                // reflects no selection.
                activity.selectApplyData = null
                activity.setBtnClickable()
                activity.adapter.submitList(payMoneyListBean.list)
                activity.updateWithdrawEntryUi(payMoneyListBean)
            }
            3 -> {
                val resultBean = p1 as ResultBean

                // On success, the dialog and the data reload both need a selected entry. With
                // none, nothing happens.
                if (resultBean.result) {
                    val selectData = activity.selectApplyData
                    if (selectData != null) {
                        val dialog = CashWithdrawDialog(
                            activity,
                            selectData.show_money,
                            resultBean.is_add_friend
                        )
                        dialog.setOnDismissListener(VipIncomeDismissListener(activity, 0))
                        dialog.show()
                        activity.mVM?.loadVipIncomeData()
                    }
                } else {
                    val errorCode = resultBean.errorCode
                    var confirmText = "好的"
                    var action: VipIncomeAction? = null
                    // The error code picks the button. 6006019 gets VipIncomeAction mode 0,
                    // 6006022 and 6006023 get mode 1, and any other code gets a plain dialog with
                    // no action.
                    if (errorCode == 6006019) {
                        action = VipIncomeAction(activity, 0)
                        confirmText = "联系客服"
                    } else if (errorCode == 6006022 || errorCode == 6006023) {
                        action = VipIncomeAction(activity, 1)
                        confirmText = "去认证"
                    }
                    val dialog = RewardDialog(activity, resultBean.errorMsg, confirmText, action)
                    dialog.setOnDismissListener(VipIncomeDismissListener(activity, 1))
                    dialog.show()
                }
            }
            else -> {
                val closestCenterFocus = p1 as ArticleInfoBean

                // Types 3 and 8 fill the notice and type 4 opens a RuleDialog. Any other type is
                // ignored.
                if (closestCenterFocus.type != 3 && closestCenterFocus.type != 8) {
                    if (closestCenterFocus.type == 4) {
                        val dialog = RuleDialog(closestCenterFocus.content, activity)
                        dialog.show()
                    }
                    return Unit
                }

                val binding = activity.mBinding ?: return Unit
                var contentText = closestCenterFocus.content
                // Paragraph and break tags become newlines. For example, "<p>a</p><p>b<br>c</p>"
                // becomes a, b and c, each followed by a newline. Other tags are left as they are.
                contentText = StringUtils.replace(contentText, "<p>", "")
                contentText = StringUtils.replace(contentText, "</p>", "\n")
                contentText = StringUtils.replace(contentText, "<br>", "\n")
                contentText = StringUtils.replace(contentText, "<br />", "\n")
                val span = AppUtils.highlightText(
                    contentText,
                    "提现规则说明",
                    R.color.app_main_color,
                    ProtocolLinkSpan(1),
                    0
                )

                binding.noticeTv.text = span
                // LinkMovementMethod lets the span in the text take clicks, and the transparent
                // highlight color hides the pressed highlight.
                binding.noticeTv.movementMethod = LinkMovementMethod.getInstance()
                binding.noticeTv.highlightColor = Color.TRANSPARENT
            }
        }
        return Unit
    }
}
