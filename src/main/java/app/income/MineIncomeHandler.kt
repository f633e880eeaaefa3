/*
 * Applies results to the income screen, and branchId selects the result type: user info sets the
 * WeChat-bind flag, income data refreshes the balances and the ticker list, the withdraw amount
 * list refreshes the selection and sign state, a withdraw result opens a success or failure
 * dialog, and article content fills the notice or opens a rule dialog. The user-info and
 * amount-list branches end by calling updateWithdrawEntryUi and setBtnClickable, so the entry and
 * the button reflect the fields just stored.
 */
package app.income

import android.graphics.Color
import android.text.method.LinkMovementMethod
import app.dialog.PopupDialog
import app.dialog.RewardDialog
import app.dialog.RuleDialog
import app.ui.AppUtils
import cc.youshu.gongdu.R
import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity
import com.cylatia.gongduhaoshu.bean.ArticleInfoBean
import com.cylatia.gongduhaoshu.bean.IncomeData
import com.cylatia.gongduhaoshu.bean.PayMoneyListBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.UserInfoBean

internal class MineIncomeHandler(
    private val branchId: Int,
    private val activity: MineIncomeActivity,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (branchId) {
            0 -> {
                val bean = result as UserInfoBean
                // Only is_bind_wx equal to 1 counts as bound.
                val isBind = bean.user_info.is_bind_wx == 1
                activity.isBindWx = isBind
                activity.updateWithdrawEntryUi(activity.isSignFailState)
                activity.setBtnClickable()
            }

            1 -> {
                val income = result as IncomeData
                activity.moneyNum = income.money_num.toDouble()
                activity.mBinding?.apply {

                    // Each amount animates only when its text changes, so an unchanged refresh
                    // causes no animation.
                    if (coinTv.text != income.gold_num) {
                        coinTv.setAnimationDuration(500)
                        coinTv.c()
                        coinTv.text = income.gold_num
                    }

                    val text = AppUtils.formatCents(income.money_num.toInt())
                    if (cashTv.text != text) {
                        cashTv.setAnimationDuration(500)
                        cashTv.c()
                        cashTv.text = text
                    }
                }

                activity.txUserList = income.tx_user_list
                activity.initViewFlipper()

            }

            2 -> {
                val result = result as PayMoneyListBean
                activity.apply {
                    applyListBean = result
                    otherError = result.other_err
                    adapter.submitList(result.list)
                    // An earlier selection survives a refresh only if an item with the same money
                    // exists. If money 100 is found at index 2, selectApplyData becomes that new
                    // item and index 2 is selected; otherwise the selection is cleared, and an
                    // empty list clears it without calling setSelectItem.
                    if (result.list.isEmpty()) {
                        selectApplyData = null
                    } else if (selectApplyData != null) {
                        val applyList = result.list
                        val selectedIndex = applyList.indexOfFirst { it.money == selectApplyData?.money }
                        if (selectedIndex >= 0) {
                            selectApplyData = result.list[selectedIndex]
                            activity.setSelectItem(selectedIndex)
                        } else {
                            selectApplyData = null
                            activity.setSelectItem(-1)
                        }
                    } else {
                        selectApplyData = null
                        activity.setSelectItem(-1)
                    }
                    // A signed list clears the sign-fail state; an unsigned one keeps the previous
                    // state unless the check below runs.
                    if (result.is_sign) {
                        isSignFailState = false
                    }
                    // This check runs once: the flag is cleared on the next list result, and only
                    // then does an unsigned result set the sign-fail state.
                    if (this.shouldCheckSignFailAfterWithdrawFail) {
                        this.shouldCheckSignFailAfterWithdrawFail = false
                        if (!result.is_sign) {
                            isSignFailState = true
                        }
                    }
                    this.updateWithdrawEntryUi(isSignFailState)
                    setBtnClickable()
                }
            }

            3 -> {
                val bean = result as ResultBean
                activity.hiddenLoading()
                // On success the dialog shows the selected item's show_money; with no selection
                // nothing is shown.
                if (bean.result) {
                    activity.selectApplyData?.run {
                        PopupDialog(activity, show_money, 6).apply {
                            setOnDismissListener(
                                MineIncomeDismissListener(
                                    activity,
                                    0,
                                ),
                            )
                            show()
                        }
                    }
                } else {
                    //失败
                    RewardDialog(activity, bean.errorMsg).apply {
                        // The two listeners differ only by id: 0 after success and 1 after
                        // failure.
                        setOnDismissListener(
                            MineIncomeDismissListener(
                                this@MineIncomeHandler.activity,
                                1,
                            ),
                        )
                        show()
                    }
                }
            }

            else -> {
                val articleInfoBean = result as ArticleInfoBean
                // Type 3 fills the notice text, type 4 opens the rules dialog, and other types are
                // ignored.
                if (articleInfoBean.type == 3) {
                    activity.mBinding?.let {
                        // Paragraph and break tags become newlines, so "<p>a</p><p>b<br>c</p>"
                        // turns into "a\nb\nc\n".
                        val content = articleInfoBean.content.replace("<p>", "")
                            .replace("</p>", "\n")
                            .replace("<br>", "\n")
                            .replace("<br />", "\n")
                        val highlightedText = AppUtils.highlightText(content, "提现规则说明", R.color.aw, ProtocolLinkSpan(0), 0)
                        it.noticeTv.apply {
                            text = highlightedText
                            // LinkMovementMethod lets taps reach the highlighted span, and the
                            // transparent highlight avoids a colored flash on tap.
                            movementMethod = LinkMovementMethod.getInstance()
                            highlightColor = Color.TRANSPARENT
                        }
                    }

                } else if (articleInfoBean.type == 4){
                    RuleDialog(articleInfoBean.content, activity).show()
                }
            }
        }
    }

}
