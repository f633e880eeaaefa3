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
        e1.e_2.x(indexBookListViewHolder, "holder");
        IndexBookListItemBean bean = (IndexBookListItemBean) this.items.get(i);
        e1.e_2.x(bean, "bean");
        BookListItemBinding bookListItemBinding = indexBookListViewHolder.binding;
        TextView textView = bookListItemBinding.titleText;
        String title = bean.getTitle();
        textView.setText(title == null ? "" : title);
        String description = bean.getDescription();
        bookListItemBinding.descText.setText(description != null ? description : "");
        String bookCount = "" + bean.getBook_num() + "";
        TextView actionText = bookListItemBinding.actionText;
        actionText.setText(bookCount);
        actionText.setOnClickListener(new BookClickListener(indexBookListViewHolder, bean, 0));
        bookListItemBinding.rootView.setOnClickListener(new BookClickListener(indexBookListViewHolder, bean, 1));
        // Trim the cover URLs and drop blank ones.
        Iterable<String> list_cover = (Iterable) bean.getList_cover();
        ArrayList covers = new ArrayList<>(vb.m_2.C0(list_cover));
        for (String cover : list_cover) {
            String trimmed = lc.p_2.O0(cover).toString();
            covers.add(lc.p_2.O0(lc.p_2.P0(new char[]{}, trimmed)).toString());
        }
        ArrayList nonBlankCovers = new ArrayList<>();
        for (Object cover : covers) {
            if (!lc.p_2.o0((String) cover)) {
                nonBlankCovers.add(cover);
            }
        }
        ImageView imageView = bookListItemBinding.cover1;
        e1.e_2.w(imageView, "bookListCover1Iv");
        IndexBookListViewHolder.loadCover(imageView, (String) vb.p_2.H0(0, nonBlankCovers));
        ImageView imageView2 = bookListItemBinding.cover2;
        e1.e_2.w(imageView2, "bookListCover2Iv");
        IndexBookListViewHolder.loadCover(imageView2, (String) vb.p_2.H0(1, nonBlankCovers));
        ImageView imageView3 = bookListItemBinding.cover3;
        e1.e_2.w(imageView3, "bookListCover3Iv");
        IndexBookListViewHolder.loadCover(imageView3, (String) vb.p_2.H0(2, nonBlankCovers));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        e1.e_2.x(viewGroup, "parent");
        BookListItemBinding inflate = BookListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        e1.e_2.w(inflate, "inflate(...)");
        return new IndexBookListViewHolder(inflate, this.onItemClick);
    }
}
