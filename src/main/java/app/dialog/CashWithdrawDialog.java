/*
 * Shows a withdrawal confirmation for a money amount. The binding is inflated in the constructor.
 * onCreate fills in the title, icon, tip and action label and wires the close and action buttons
 * to WithdrawDialogClickListener. shareEnabled picks the action label here, and in the listener it
 * decides which action the action button takes.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.binding.CashWithdrawDialogBinding;
import app.checks.AppUtils;
import app.text.StringUtils;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity;

public final class CashWithdrawDialog extends Dialog {
    public final CashWithdrawDialogBinding binding;
    public final String money;
    public final boolean shareEnabled;

    public CashWithdrawDialog(VipIncomeActivity context, String money, boolean shareEnabled) {
        super(context, R.style.a4q);
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(money, "money");
        this.money = money;
        this.shareEnabled = shareEnabled;
        // Inflating in the constructor rather than in onCreate means binding is already set once
        // the dialog object exists.
        CashWithdrawDialogBinding inflatedBinding = CashWithdrawDialogBinding.inflate(LayoutInflater.from(context));
        AppUtils.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");
        this.binding = inflatedBinding;
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CashWithdrawDialogBinding cashWithdrawBinding = this.binding;
        setContentView(cashWithdrawBinding.root);
        setCanceledOnTouchOutside(true);
        String title = this.money;
        // The unit 元 is appended only when the amount lacks it. "5" gives 申请提现5元, and "5元" also
        // gives 申请提现5元, so the unit is not doubled.
        if (StringUtils.contains(title, "元", false)) {
            title = "申请提现".concat(title);
        } else {
            title = "申请提现" + title + "元";
        }
        cashWithdrawBinding.titleText.setText(title + "到微信钱包");
        cashWithdrawBinding.icon.setImageResource(R.drawable.lx);
        cashWithdrawBinding.tipText.setText("预计1-2分钟入账，您可以在【微信】我-服务-钱包-账单中查询");
        // The action label depends only on shareEnabled, which is fixed at construction.
        String actionText = this.shareEnabled ? "添加共读君好友加速提现" : "赚取更多福利";
        cashWithdrawBinding.actionText.setText(actionText);
        cashWithdrawBinding.closeButton.setOnClickListener(new WithdrawDialogClickListener(this, 0));
        cashWithdrawBinding.actionButton.setOnClickListener(new WithdrawDialogClickListener(this, 1));
    }
}
