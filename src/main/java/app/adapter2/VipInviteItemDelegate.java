/*
 * Binds one VipInviteItemBean into a UserInfoBinding2 row: nickname, reward gold, registration
 * date and a row of tag labels. The constructor hands TimeExpertInviteItemInflater.INSTANCE to
 * BindingAdapter, and bindItem then fills the views of the binding it made.
 */
package app.adapter2;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.VipInviteItemBean;

import app.binding.UserInfoBinding2;

import app.checks.AppUtils;
import app.viewmodel.BindingAdapter;
import app.viewmodel.BindingViewHolder;

import java.util.ArrayList;

public final class VipInviteItemDelegate extends BindingAdapter {
    public VipInviteItemDelegate() {
        super(TimeExpertInviteItemInflater.INSTANCE);
    }

    @Override // app.viewmodel.BindingAdapter
    public final void bindItem(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
        VipInviteItemBean vipInviteItemBean = (VipInviteItemBean) obj;
        AppUtils.checkNotNullParameter((BindingViewHolder) viewHolder, "holder");
        // A null item returns before any view is touched, so the row keeps whatever an earlier
        // bind left in it.
        if (vipInviteItemBean == null) {
            return;
        }
        UserInfoBinding2 userInfoBinding2 = (UserInfoBinding2) ((BindingViewHolder) viewHolder).binding;
        userInfoBinding2.userNameTv.setText(vipInviteItemBean.getNickname());
        TextView textView = userInfoBinding2.coinTv;
        textView.setText(vipInviteItemBean.getReward_gold());
        userInfoBinding2.registerDateTv.setText("注册日期：" + vipInviteItemBean.getRegister_date());
        ArrayList<String> tag_list = vipInviteItemBean.getTag_list();
        ViewGroup flexBoxLayout = userInfoBinding2.flexBoxLayout;
        AppUtils.requireNotNull(flexBoxLayout, "flexBoxLayout");
        // Clears earlier labels first, so a recycled row does not pile up tags from past binds.
        flexBoxLayout.removeAllViews();
        // One styled label per tag
        for (String str : tag_list) {
            // -2 is WRAP_CONTENT; margins and padding below are raw pixels, not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.topMargin = 16;
            layoutParams.rightMargin = 8;
            TextView textView2 = new TextView(getContext());
            textView2.setPadding(10, 4, 10, 4);
            textView2.setBackgroundResource(R.drawable.gh);
            textView2.setText(str);
            textView2.setTextColor(Color.parseColor("#ffdb6b19"));
            textView2.setTextSize(12.0f);
            textView2.setLayoutParams(layoutParams);
            flexBoxLayout.addView(textView2);
        }
    }
}
