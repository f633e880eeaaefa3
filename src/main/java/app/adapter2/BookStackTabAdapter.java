/*
 * Turns server tab sections into one flat RecyclerView list of title rows and book cards.
 * addSections gathers sections into `sections`, merging those whose titles match, and rebuildRows
 * flattens them into `rows`. getItemCount, getItemViewType and onBindViewHolder read only `rows`,
 * so new sections appear only after rebuildRows runs. The view type picked per row decides which
 * holder onCreateViewHolder inflates, and onBindViewHolder casts the holder back on that same
 * basis.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.CollectItemBean;
import com.cylatia.gongduhaoshu.bean.TabDataSectionBean;
import com.makeramen.roundedimageview.RoundedImageView;

import app.binding.BookStackTabItemBinding;
import app.binding.TextItemBinding;

import app.checks.AppUtils;
import app.exceptions.UnmatchedBranchException;
import app.income.ClickDispatcher;
import app.ui.listener.ResultHandler;

import coil.ImageLoader;
import coil.Coil;

import app.imagerequest.ImageRequestBuilder;

import app.text.StringUtils;

import app.collections.CollectionUtils;
import app.collections.CollectionUtils2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class BookStackTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The ResultHandler given to the constructor, kept as a Function1.
     */
    public final Function1 callback;
    /**
     * SectionState entries in order of first appearance, at most one per normalised title.
     */
    public final ArrayList sections;
    /**
     * Flattened CollectSectionItem and CollectBookItem rows; adapter positions index straight into
     * this list.
     */
    public final ArrayList rows;

    public BookStackTabAdapter(ResultHandler resultHandler) {
        this.callback = resultHandler;
        this.sections = new ArrayList<>();
        this.rows = new ArrayList<>();
    }

    /**
     * An empty input list returns at once, and a section with no books is skipped, so it never
     * adds a title. A null title becomes "", so all untitled sections merge into one. Example: two
     * sections both titled "Hot", with 2 and then 3 books, give one SectionState holding 5 books
     * in input order.
     */
    public final void addSections(ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            TabDataSectionBean tabDataSectionBean = (TabDataSectionBean) it.next();
            ArrayList<CollectItemBean> arrayList2 = tabDataSectionBean.getList();
            if (!arrayList2.isEmpty()) {
                String title = tabDataSectionBean.getTitle();
                String sectionTitle = title != null ? StringUtils.trim(title).toString() : null;
                if (sectionTitle == null) {
                    sectionTitle = "";
                }
                // Books of sections sharing a title are merged into one section
                Object found = null;
                Iterator it2 = this.sections.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    // Linear search over the sections gathered so far; the first section with an
                    // equal title wins.
                    if (AppUtils.objectsEqual(((SectionState) next).title, sectionTitle)) {
                        found = next;
                        break;
                    }
                }
                SectionState sectionState = (SectionState) found;
                if (sectionState != null) {
                    // Appends to the existing section's list in place, so the merged books keep
                    // the order of their first section.
                    sectionState.books.addAll(arrayList2);
                } else {
                    this.sections.add(new SectionState(sectionTitle, (ArrayList) CollectionUtils2.toMutableList(arrayList2)));
                }
            }
        }
    }

    /**
     * Clears and rebuilds `rows` from all sections. A title row is added only for a non-empty
     * title, followed by one book row per bean. Example: sections ("Hot", 2 books) and ("", 1
     * book) give title, book, book, book, so getItemCount returns 4.
     */
    public final void rebuildRows() {
        this.rows.clear();
        ArrayList arrayList = this.sections;
        ArrayList arrayList2 = this.rows;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            SectionState sectionState = (SectionState) it.next();
            if (sectionState.title.length() > 0) {
                arrayList2.add(new CollectSectionItem(sectionState.title));
            }
            Iterable iterable = (Iterable) sectionState.books;
            // Pre-sizes the book row list from the section's book count.
            ArrayList arrayList3 = new ArrayList(CollectionUtils.sizeOrDefault(iterable));
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                arrayList3.add(new CollectBookItem((CollectItemBean) it2.next()));
            }
            arrayList2.addAll(arrayList3);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.rows.size();
    }

    // 0 = section title row, 1 = book row
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Any row class other than the two shown throws UnmatchedBranchException.
        CollectListItem collectListItem = (CollectListItem) this.rows.get(i);
        if (collectListItem instanceof CollectSectionItem) {
            return 0;
        }
        if (collectListItem instanceof CollectBookItem) {
            return 1;
        }
        throw new UnmatchedBranchException(2);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppUtils.checkNotNullParameter(viewHolder, "holder");
        // The holder casts below rely on onCreateViewHolder having built the holder for the same
        // view type as this row.
        CollectListItem collectListItem = (CollectListItem) this.rows.get(i);
        if (collectListItem instanceof CollectSectionItem) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
            titleViewHolder.binding.primaryText.setText(((CollectSectionItem) collectListItem).title);
        } else if (collectListItem instanceof CollectBookItem) {
            GenericViewHolder genericViewHolder = (GenericViewHolder) viewHolder;
            CollectItemBean collectItemBean = ((CollectBookItem) collectListItem).bean;
            BookStackTabItemBinding bookStackTabItemBinding = genericViewHolder.binding;
            // 0 is View.VISIBLE and 8 is View.GONE, so the "new" tag takes no space when hidden.
            bookStackTabItemBinding.newTagTxt.setVisibility(collectItemBean.is_new() ? 0 : 8);
            final RoundedImageView bookStackPageTabItemPicIv = bookStackTabItemBinding.picIv;
            AppUtils.requireNotNull(bookStackPageTabItemPicIv, "bookStackPageTabItemPicIv");
            String cover = collectItemBean.getCover();
            Context context = bookStackPageTabItemPicIv.getContext();
            AppUtils.requireNotNull(context, "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
            ImageLoader imageLoader = Coil.imageLoader(context);
            Context context2 = bookStackPageTabItemPicIv.getContext();
            AppUtils.requireNotNull(context2, "context");
            // Builds a Coil request that loads the cover into picIv and enqueues it on the
            // context's ImageLoader, so the image arrives after binding returns.
            ImageRequestBuilder builder = new ImageRequestBuilder(context2);
            builder.data = cover;
            builder.into(bookStackPageTabItemPicIv);
            ((ImageLoader) imageLoader).enqueue(builder.build());
            bookStackTabItemBinding.titleTxt.setText(collectItemBean.getBook_title());
            bookStackTabItemBinding.descTxt.setText(collectItemBean.getDesc());
            // The VIP icon shows only when is_vip_watch is exactly 1.
            int vip_watch = collectItemBean.is_vip_watch() == 1 ? 0 : 8;
            bookStackTabItemBinding.vipIv.setVisibility(vip_watch);
            bookStackTabItemBinding.authorTxt.setText("领读人：" + collectItemBean.getAuthor());
            View view = bookStackTabItemBinding.root;
            // Looks up the type badge by id on the root view rather than through the binding.
            final ImageView imageView = (ImageView) view.findViewById(R.id.bookStackPageTabItemBookTypeIv);
            final Integer bookType = collectItemBean.getBook_type();
            // Book type 1 and 2 each have their own badge; any other type hides it
            Integer numValueOf = (bookType == null || bookType.intValue() != 1) ? (bookType == null || bookType.intValue() != 2) ? null : Integer.valueOf(R.drawable.k9) : Integer.valueOf(R.drawable.k8);
            if (numValueOf != null) {
                imageView.setVisibility(0);
                imageView.setImageResource(numValueOf.intValue());
            } else {
                imageView.setVisibility(8);
            }
            // The listener is set again on every bind, so a recycled card always dispatches the
            // bean it currently shows.
            view.setOnClickListener(new ClickDispatcher(19, this, collectItemBean));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppUtils.checkNotNullParameter(viewGroup, "parent");
        // View type 0 gets a plain text title holder and every other type gets a book card;
        // getItemViewType only returns 0 or 1.
        if (i == 0) {
            LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
            TextItemBinding textItemBindingInflate = TextItemBinding.inflate(layoutInflaterFrom, viewGroup, false);
            AppUtils.requireNotNull(textItemBindingInflate, "inflate(...)");
            return new TitleViewHolder(textItemBindingInflate);
        }
        LayoutInflater layoutInflaterFrom2 = LayoutInflater.from(viewGroup.getContext());
        BookStackTabItemBinding bookStackTabItemBindingInflate = BookStackTabItemBinding.inflate(layoutInflaterFrom2, viewGroup, false);
        AppUtils.requireNotNull(bookStackTabItemBindingInflate, "inflate(...)");
        return new GenericViewHolder(bookStackTabItemBindingInflate);
    }
}
