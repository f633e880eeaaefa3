/*
 * A Runnable posted by the check-in dialog, with two jobs picked by its action index. Action 0
 * rebuilds the grid of daily check-in cells in the dialog's bodyFlex container from
 * owner.signData. Any other value sends the delayed check-in by calling addCheckin;
 * CheckinClickListener posts this one second after the check-in tap. Action 0 needs signData to be
 * present and works out cell spacing from bodyFlex's measured width, so it has to run after
 * layout. Cells go four to a row; the entry at position 6 uses a wide layout, and every other
 * entry uses a SupplementarySignBinding cell that may offer a make-up check-in button.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.binding.SignInDialogBinding;
import app.binding.SupplementarySignBinding;
import app.checks.AppUtils;
import app.core.YuanPriceUtils;
import app.income.ClickDispatcher;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.CheckinListItemBean;
import com.cylatia.gongduhaoshu.bean.SignListData;

import java.util.List;

public final class CheckinListRenderer implements Runnable {

    public final int action;

    public final CheckinDialog owner;

    public CheckinListRenderer(CheckinDialog checkinDialog, int i) {
        this.action = i;
        this.owner = checkinDialog;
    }

    @Override
    public final void run() {
        int i = this.action;
        CheckinDialog owner = this.owner;
        switch (i) {
            case 0:
                AppUtils.checkNotNullParameter(owner, "this$0");
                SignInDialogBinding signInDialogBinding = owner.binding;
                if (signInDialogBinding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                // Worked example for the gap computed next: at density 2, 60 dp is 120 px, so a
                // 600 px wide container gives (600 − 480) / 3 = 40 px. Integer division drops any
                // remainder.
                int width = signInDialogBinding.bodyFlex.getWidth();
                Toast toast = YuanPriceUtils.currentToast;
                // horizontal gap between the four items of a row
                int dpToPx = (width - app.ui.AppUtils.dpToPx(60.0f) * 4) / 3;
                SignInDialogBinding signInDialogBinding2 = owner.binding;
                if (signInDialogBinding2 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                // Clearing first means a second run replaces the cells instead of appending
                // another set.
                signInDialogBinding2.bodyFlex.removeAllViews();
                Context context = owner.activity;
                // The wide cell is inflated once, outside the loop, and is filled in and added
                // only when the loop reaches position 6. With fewer than seven entries it is never
                // added.
                View inflate = LayoutInflater.from(context).inflate(R.layout.f2, null);
                FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.body_fl);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.icon_iv);
                TextView textView = (TextView) inflate.findViewById(R.id.body_tv);
                TextView textView2 = (TextView) inflate.findViewById(R.id.desc_tv);
                SignListData signListData = owner.signData;
                // signData is asserted present before the list is iterated.
                AppUtils.checkNotNull(signListData);
                List<CheckinListItemBean> checkin_list = signListData.getCheckin_list();
                int index = 0;
                for (CheckinListItemBean checkinListItemBean : checkin_list) {
                    index++;
                    // position is the zero-based index of the current entry.
                    int position = index - 1;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    // The first cell of each row of four (positions 0, 4, 8 …) gets no left margin
                    // and the others get the gap. This way, four cells and three gaps fill the
                    // width.
                    if (position % 4 == 0) {
                        layoutParams.leftMargin = 0;
                    } else {
                        layoutParams.leftMargin = dpToPx;
                    }
                    // Only the first row (positions 0–3) gets a 5 dp bottom margin, separating it
                    // from the second row.
                    if (position < 4) {
                        Toast toast2 = YuanPriceUtils.currentToast;
                        layoutParams.bottomMargin = app.ui.AppUtils.dpToPx(5.0f);
                    }
                    // A new small-cell binding is inflated for every entry, but it is added only
                    // for entries other than position 6.
                    SupplementarySignBinding inflate2 = SupplementarySignBinding.inflate(LayoutInflater.from(context));
                    AppUtils.requireNotNull(inflate2, "inflate(...)");
                    if (position == 6) {
                        // Status 1 shows a claimed cell. The title uses the same orange at reduced
                        // alpha (0x66 instead of 0xFF), with an icon and the grey "已领" label.
                        // Otherwise today's cell shows "今天" on its own background, and any other
                        // day shows getDay().
                        if (checkinListItemBean.getStatus() == 1) {
                            frameLayout.setBackground(context.getResources().getDrawable(R.drawable.gc, null));
                            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.cn, null));
                            textView.setTextColor(Color.parseColor("#66E67210"));
                            textView.setText(checkinListItemBean.getTitle());
                            textView2.setTextColor(Color.parseColor("#FF999999"));
                            textView2.setText("已领");
                        } else {
                            if (checkinListItemBean.is_today()) {
                                frameLayout.setBackground(context.getResources().getDrawable(R.mipmap.bn, null));
                                textView2.setTextColor(Color.parseColor("#FFE05C27"));
                                textView2.setText("今天");
                            } else {
                                frameLayout.setBackground(context.getResources().getDrawable(R.drawable.i5, null));
                                textView2.setTextColor(Color.parseColor("#FF666666"));
                                textView2.setText(checkinListItemBean.getDay());
                            }
                            textView.setTextColor(Color.parseColor("#FFE67210"));
                            textView.setText(checkinListItemBean.getTitle());
                        }
                        Toast toast3 = YuanPriceUtils.currentToast;
                        // The wide cell spans two cell widths plus one gap. In the example above
                        // that is 120 + 120 + 40 = 280 px, so it takes the slots of positions 6
                        // and 7 in the second row.
                        layoutParams.width = app.ui.AppUtils.dpToPx(60.0f) * 2 + dpToPx;
                        inflate.setLayoutParams(layoutParams);
                        SignInDialogBinding signInDialogBinding3 = owner.binding;
                        if (signInDialogBinding3 == null) {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                        signInDialogBinding3.bodyFlex.addView(inflate);
                    } else {
                        // An entry that can be re-checked shows the make-up layout instead of
                        // plain text. Its button passes the owner and the entry to ClickDispatcher
                        // action 12.
                        if (checkinListItemBean.getRe_checkin()) {
                            inflate2.supplementaryLayout.setVisibility(0);
                            inflate2.bodyText.setVisibility(8);
                            inflate2.bodyFrame.setBackground(context.getResources().getDrawable(R.mipmap.ar, null));
                            inflate2.supplementaryNumText.setText(checkinListItemBean.getTitle());
                            inflate2.descText.setTextColor(Color.parseColor("#FF666666"));
                            inflate2.descText.setText(checkinListItemBean.getDay());
                            inflate2.supplementarySignBtn.setOnClickListener(new ClickDispatcher(12, owner, checkinListItemBean));
                        } else {
                            inflate2.supplementaryLayout.setVisibility(8);
                            inflate2.bodyText.setVisibility(0);
                            // The same status 1 rule as the wide cell applies here, with the icon
                            // drawn below the text.
                            if (checkinListItemBean.getStatus() == 1) {
                                inflate2.bodyFrame.setBackground(context.getResources().getDrawable(R.drawable.gc, null));
                                inflate2.bodyText.setText(checkinListItemBean.getTitle());
                                inflate2.bodyText.setTextColor(Color.parseColor("#66E67210"));
                                Drawable drawable = context.getResources().getDrawable(R.mipmap.cn, null);
                                inflate2.bodyText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                                inflate2.descText.setTextColor(Color.parseColor("#FF999999"));
                                inflate2.descText.setText("已领");
                            } else {
                                // For unclaimed cells, is_today picks the background, the
                                // description colour and the description text, so today's cell
                                // stands out from the other days.
                                inflate2.bodyFrame.setBackground(context.getResources().getDrawable(checkinListItemBean.is_today() ? R.mipmap.bn : R.mipmap.bo, null));
                                inflate2.bodyText.setText(checkinListItemBean.getTitle());
                                inflate2.bodyText.setTextColor(Color.parseColor("#FFE67210"));
                                // Gravity 17 is Gravity.CENTER.
                                inflate2.bodyText.setGravity(17);
                                Drawable drawable2 = context.getResources().getDrawable(R.mipmap.bq, null);
                                inflate2.bodyText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable2);
                                inflate2.descText.setTextColor(Color.parseColor(checkinListItemBean.is_today() ? "#FFE05C27" : "#FF666666"));
                                inflate2.descText.setText(checkinListItemBean.is_today() ? "今天" : checkinListItemBean.getDay());
                            }
                        }
                        View rootView = inflate2.rootView;
                        rootView.setLayoutParams(layoutParams);
                        SignInDialogBinding signInDialogBinding4 = owner.binding;
                        if (signInDialogBinding4 == null) {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                        signInDialogBinding4.bodyFlex.addView(rootView);
                    }
                }
                return;

            default:
                AppUtils.checkNotNullParameter(owner, "this$0");
                // Sends the check-in for the dialog's checkType with the fixed arguments 2 and 0.
                owner.addCheckin(owner.checkType, 2, 0);
                return;

        }

    }

}
