/*
 * Binds user-collection entries (UserCollectV2ItemBean) into holders that the base BindingAdapter
 * creates through CollectionItemInflater. For each non-null item it sets the title and chapter
 * remark, loads the cover with Coil, and picks a badge from the business type first and the book
 * type second. A null item changes nothing, so a recycled view keeps whatever it showed before.
 */
package app.adapter2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.UserCollectV2ItemBean;
import com.makeramen.roundedimageview.RoundedImageView;

import app.binding.MineCollectItemBinding;
import app.viewmodel.BindingAdapter;
import app.viewmodel.BindingViewHolder;

public final class CollectAdapter extends BindingAdapter {
    public CollectAdapter() {
        // The inflater object supplies each holder's MineCollectItemBinding, which onBindItem
        // casts back.
        super(CollectionItemInflater.INSTANCE);
    }

    @Override // app.viewmodel.BindingAdapter
    public final void onBindItem(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
        Integer num;
        BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
        UserCollectV2ItemBean userCollectV2ItemBean = (UserCollectV2ItemBean) obj;
        app.checks.AppUtils.checkNotNullParameter(bindingViewHolder, "holder");
        if (userCollectV2ItemBean != null) {
            MineCollectItemBinding mineCollectItemBinding = (MineCollectItemBinding) bindingViewHolder.binding;
            TextView textView = mineCollectItemBinding.nameText;
            String book_title = userCollectV2ItemBean.getBook_title();
            if (book_title == null) {
                book_title = "";
            }
            textView.setText(book_title);
            String chapter_remark = userCollectV2ItemBean.getChapter_remark();
            TextView textView2 = mineCollectItemBinding.remarkText;
            // A null remark shows as empty text.
            textView2.setText(chapter_remark != null ? chapter_remark : "");
            RoundedImageView roundedImageView = mineCollectItemBinding.coverImage;
            app.checks.AppUtils.checkNotNullExpressionValue(roundedImageView, "mineCollectItemImgCover");
            String book_cover = userCollectV2ItemBean.getBook_cover();
            // Unlike BookListAdapter, a null cover stays null all the way into the request instead
            // of becoming an empty string.
            String trimmedCover = book_cover != null ? app.text.StringUtils.trim(book_cover).toString() : null;
            String coverUrl = trimmedCover != null ? app.text.StringUtils.trimChars(new char[]{}, trimmedCover) : null;
            Context context = roundedImageView.getContext();
            // The long string is only the message this null check would report.
            app.checks.AppUtils.checkNotNullExpressionValue(context,
                    "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
            coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);
            Context context2 = roundedImageView.getContext();
            app.checks.AppUtils.checkNotNullExpressionValue(context2, "context");
            coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(context2);
            requestBuilder.data(coverUrl);
            requestBuilder.target(roundedImageView);
            coil.request.ImageRequest request = requestBuilder.build();
            // The load is asynchronous; the cover view is filled after this method returns.
            imageLoader.enqueue(request);
            Integer business_type = userCollectV2ItemBean.getBusiness_type();
            // Business type 200 takes precedence: such entries get the same badge whatever their
            // book_type is.
            if (business_type != null && business_type.intValue() == 200) {
                num = Integer.valueOf(R.drawable.kg);
            } else {
                num = null;
                // Otherwise book types 1 and 2 each pick their own drawable. Null or any other
                // value leaves num null, and the badge is hidden.
                Integer book_type = userCollectV2ItemBean.getBook_type();
                if (book_type == null || book_type.intValue() != 1) {
                    if (book_type != null && book_type.intValue() == 2) {
                        num = Integer.valueOf(R.drawable.k9);
                    }
                } else {
                    num = Integer.valueOf(R.drawable.k8);
                }
            }
            ImageView imageView = mineCollectItemBinding.bookTypeImage;
            if (num != null) {
                imageView.setVisibility(0);
                imageView.setImageResource(num.intValue());
                // Returning here skips the hide step below.
                return;
            }
            imageView.setVisibility(8);
        }
    }
}
