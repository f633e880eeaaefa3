/*
 * Fills the owning IconDialog's VIP views from an observed ArticleInfoBean and ignores any other
 * value. The owner's sourceId picks the layout. For source 12 the content becomes the text of a
 * buy button whose click goes to a ClickDispatcher. Otherwise the content is shown as multi-line
 * description text with the divider line visible.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.cylatia.gongduhaoshu.bean.ArticleInfoBean;

import app.binding.VipDialogBinding;
import app.checks.AppUtils;
import app.income.ClickDispatcher;
import app.text.StringUtils;

public final class ArticleInfoObserver implements Observer {
    public final IconDialog owner;
    public final Context context;

    public ArticleInfoObserver(IconDialog owner, FragmentActivity context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onChanged(Object value) {
        IconDialog owner = this.owner;
        AppUtils.checkNotNullParameter(owner, "this$0");
        Context context = this.context;
        AppUtils.checkNotNullParameter(context, "$context");
        if (value instanceof ArticleInfoBean) {
            VipDialogBinding binding = owner.binding;
            TextView titleView = binding.vipTitleTv;
            ArticleInfoBean bean = (ArticleInfoBean) value;
            titleView.setText(bean.getTitle());
            View line = binding.line;
            TextView descView = binding.vipDescTv;
            TextView buyButton = binding.buyBt;
            // Source 12 hides the description and divider and keeps only the text inside the
            // paragraph tags, so "<p>Buy now</p>" labels the button "Buy now".
            if (owner.sourceId == 12) {
                descView.setVisibility(8);
                line.setVisibility(8);
                buyButton.setVisibility(0);
                buyButton.setText(StringUtils.replaceAll(StringUtils.replaceAll(bean.getContent(), "<p>", ""), "</p>", ""));
                buyButton.setOnClickListener(new ClickDispatcher(13, context, owner));
            } else {
                // Example: "<p>A</p><p>B<br>C</p>" becomes "A\nB\nC\n", because each closing
                // paragraph tag and each break yields a newline and opening tags vanish.
                descView.setVisibility(0);
                line.setVisibility(0);
                buyButton.setVisibility(8);
                // Turn the HTML paragraph and line breaks into plain newlines
                descView.setText(StringUtils.replaceAll(StringUtils.replaceAll(StringUtils.replaceAll(StringUtils.replaceAll(
                        bean.getContent(), "<p>", ""), "</p>", "\n"), "<br>", "\n"), "<br />", "\n"));
            }
        }

    }

}
