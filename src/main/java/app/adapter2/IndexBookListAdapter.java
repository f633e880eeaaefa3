/*
 * Turns each IndexBookListItemBean in items into one BookListItemBinding row showing the title,
 * description, book count and up to three cover thumbnails. The count text and the whole row each
 * get a BookClickListener that routes the bean to the onItemClick callback, which this adapter
 * hands to every holder it creates. Cover URLs are trimmed and blank ones dropped, so the first
 * three remaining URLs fill cover1 to cover3 in order and empty slots are hidden.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.bean.IndexBookListItemBean;

import app.binding.BookListItemBinding;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class IndexBookListAdapter extends RecyclerView.Adapter {
    public final Function1 onItemClick;
    public final ArrayList items = new ArrayList();

    public IndexBookListAdapter(Function1 function) {
        this.onItemClick = function;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IndexBookListViewHolder indexBookListViewHolder = (IndexBookListViewHolder) viewHolder;
        app.checks.AppUtils.checkNotNullParameter(indexBookListViewHolder, "holder");
        IndexBookListItemBean bean = (IndexBookListItemBean) this.items.get(i);
        app.checks.AppUtils.checkNotNullParameter(bean, "bean");
        BookListItemBinding bookListItemBinding = indexBookListViewHolder.binding;
        TextView textView = bookListItemBinding.titleText;
        String title = bean.getTitle();
        // A null title shows as empty text; the description below follows the same rule.
        textView.setText(title == null ? "" : title);
        String description = bean.getDescription();
        bookListItemBinding.descText.setText(description != null ? description : "");
        // The empty-string concatenation turns whatever getBook_num returns into display text.
        String bookCount = "" + bean.getBook_num() + "";
        TextView actionText = bookListItemBinding.actionText;
        actionText.setText(bookCount);
        // Action 0 goes on the count text and action 1 on the whole row; the two differ only in
        // the row branch's clickEnabled check.
        actionText.setOnClickListener(new BookClickListener(indexBookListViewHolder, bean, 0));
        bookListItemBinding.rootView.setOnClickListener(new BookClickListener(indexBookListViewHolder, bean, 1));
        // Trim the cover URLs and drop blank ones.
        Iterable<String> list_cover = (Iterable) bean.getList_cover();
        // Preallocates the result at the source's size, or 10 when the source is not a Collection.
        ArrayList covers = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list_cover, 10));
        for (String cover : list_cover) {
            String trimmed = app.text.StringUtils.trim(cover).toString();
            covers.add(app.text.StringUtils.trim(app.text.StringUtils.trimChars(new char[]{}, trimmed)).toString());
        }
        // Dropping blank entries shifts later covers forward. For covers ["a", " ", "b"], cover1
        // gets "a", cover2 gets "b" and cover3 gets null.
        ArrayList nonBlankCovers = new ArrayList<>();
        for (Object cover : covers) {
            if (!app.text.StringUtils.isBlank((String) cover)) {
                nonBlankCovers.add(cover);
            }
        }
        ImageView imageView = bookListItemBinding.cover1;
        app.checks.AppUtils.checkNotNullExpressionValue(imageView, "bookListCover1Iv");
        // A null from getOrNull makes loadCover hide that slot.
        IndexBookListViewHolder.loadCover(imageView, (String) app.collections.CollectionUtils2.getOrNull(0, nonBlankCovers));
        ImageView imageView2 = bookListItemBinding.cover2;
        app.checks.AppUtils.checkNotNullExpressionValue(imageView2, "bookListCover2Iv");
        IndexBookListViewHolder.loadCover(imageView2, (String) app.collections.CollectionUtils2.getOrNull(1, nonBlankCovers));
        ImageView imageView3 = bookListItemBinding.cover3;
        app.checks.AppUtils.checkNotNullExpressionValue(imageView3, "bookListCover3Iv");
        IndexBookListViewHolder.loadCover(imageView3, (String) app.collections.CollectionUtils2.getOrNull(2, nonBlankCovers));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        app.checks.AppUtils.checkNotNullParameter(viewGroup, "parent");
        BookListItemBinding inflate = BookListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        app.checks.AppUtils.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new IndexBookListViewHolder(inflate, this.onItemClick);
    }
}
