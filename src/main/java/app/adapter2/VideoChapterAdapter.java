/*
 * Binds episode rows for a video chapter list through BindingAdapter, with EpisodeListItemInflater
 * creating the rows. Each VideoBean's selected flag drives the row background and a Lottie playing
 * indicator. selectChapter sets that flag on items matching a chapter id, clears it on the rest,
 * and rebinds every row. For non-VIP users on VIP-only books, the title gets a trailing icon
 * chosen by watched state and selection.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.airbnb.lottie.LottieAnimationView;
import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import app.binding.EpisodeListItemBinding;
import app.config.url.AppContextHolder;
import app.viewmodel.BindingAdapter;
import app.viewmodel.BindingViewHolder;

import java.util.List;

public final class VideoChapterAdapter extends BindingAdapter {
    /**
     * While true, the selected row's indicator plays; while false, it is paused where it is.
     * Starts as true.
     */
    public boolean animateSelection;

    public VideoChapterAdapter() {
        super(EpisodeListItemInflater.INSTANCE);
        this.animateSelection = true;
    }

    @Override // app.viewmodel.BindingAdapter
    public final void onBindItem(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
        VideoBean videoBean = (VideoBean) obj;
        app.checks.AppUtils.checkNotNullParameter(bindingViewHolder, "holder");
        if (videoBean != null) {
            EpisodeListItemBinding episodeListItemBinding = (EpisodeListItemBinding) bindingViewHolder.binding;
            episodeListItemBinding.descTv.setText(videoBean.getChapter_title());
            int i2;
            // The background depends only on the selected flag.
            episodeListItemBinding.episodeListItem.setBackgroundResource(videoBean.getSelected() ? R.drawable.g2 : R.drawable.g3);
            View view = episodeListItemBinding.episodeIconLl;
            LottieAnimationView lottieAnimationView = episodeListItemBinding.episodeIconAnim;
            if (videoBean.getSelected()) {
                view.setVisibility(0);
                if (this.animateSelection) {
                    lottieAnimationView.playAnimation();
                } else {
                    lottieAnimationView.pauseAnimation();
                }
            } else {
                // Stop the playing indicator and rewind it.
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setProgress(0.0f);
                view.setVisibility(8);
            }
            // Every row gets the same text color from resources.
            int color = getContext().getResources().getColor(R.color.au);
            TextView textView = episodeListItemBinding.descTv;
            textView.setTextColor(color);
            Context context = App.appContext;
            // VIP users, and books whose is_vip_watch is not 1, keep the plain title set above.
            if (!AppContextHolder.isVip() && videoBean.getBook_info().is_vip_watch() == 1) {
                // Two spaces are appended and the icon replaces the last one, which leaves one
                // space between the title and the icon.
                SpannableString spannableString2 = new SpannableString(videoBean.getChapter_title() + "  ");
                if (videoBean.is_watch()) {
                    // A watched chapter gets one of two icons depending on selection; an unwatched
                    // chapter gets a third icon whatever its selection.
                    i2 = videoBean.getSelected() ? R.mipmap.d0 : R.mipmap.d1;
                } else {
                    i2 = R.mipmap.di;
                }
                Drawable drawable = ContextCompat.getDrawable(getContext(), i2);
                // If the drawable cannot be loaded, the row keeps the plain chapter title.
                if (drawable != null) {
                    // Vertically center the icon on the text line.
                    int top = (int) ((textView.getPaint().getFontMetrics().descent - textView.getPaint().getFontMetrics().ascent
                            - drawable.getIntrinsicHeight()) / 2);
                    // Example: with descent minus ascent of 40 px and an icon height of 24, top is
                    // 8, so the bounds run from 8 to 32.
                    drawable.setBounds(0, top, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + top);
                    // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. The span covers only the final
                    // character.
                    spannableString2.setSpan(new ImageSpan(drawable), spannableString2.length() - 1, spannableString2.length(), 17);
                    textView.setIncludeFontPadding(false);
                    textView.setText(spannableString2);
                }
            }
        }
    }

    /**
     * Marks every item whose chapter id equals chapterId as selected and clears the rest, so an id
     * with no match leaves nothing selected. notifyDataSetChanged then rebinds all rows.
     */
    public final void selectChapter(String str) {
        app.checks.AppUtils.checkNotNullParameter(str, "chapterId");
        // The cast assumes every item in the adapter is a VideoBean.
        for (VideoBean videoBean : (List<VideoBean>) (List) getItems()) {
            videoBean.setSelected(app.checks.AppUtils.areEqual(videoBean.getChapter_id(), str));
        }
        notifyDataSetChanged();
    }
}
