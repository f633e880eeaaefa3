/*
 * Shows a sectioned book list from items, a public mutable list of DatabaseHelper entries that
 * callers fill, where each entry is a SectionItem, BookItem or DividerItem. getItemViewType maps
 * the entry's class to 0, 1 or 2, and onCreateViewHolder builds the holder for that number.
 * onBindViewHolder then casts the holder by the entry's class, so all three methods must stay in
 * step. A book row loads its cover through Coil, fills the title, description and author, and
 * shows VIP, lock and type badges from the bean and the user's VIP state.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.BookListInfoBookBean;
import com.makeramen.roundedimageview.RoundedImageView;

import app.binding.WelneLorItemBinding;
import app.binding.SingleTextBinding3;
import app.welnelor.WelneLorUpdater;
import app.config.url.AppContextHolder;
import app.income.ClickDispatcher;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class BookListAdapter extends RecyclerView.Adapter {
    /**
     * Passed to every BookViewHolder this adapter creates. The constructor receives it as a
     * WelneLorUpdater.
     */
    public final Function1 onBookClick;
    public final ArrayList items = new ArrayList();

    public BookListAdapter(WelneLorUpdater onBookClick) {
        this.onBookClick = onBookClick;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    // View types: 0 = section title, 1 = book, 2 = divider.
    public final int getItemViewType(int i) {
        DatabaseHelper databaseHelper = (DatabaseHelper) this.items.get(i);
        if (databaseHelper instanceof SectionItem) {
            return 0;
        }
        if (databaseHelper instanceof BookItem) {
            return 1;
        }
        if (databaseHelper instanceof DividerItem) {
            return 2;
        }
        // Any other entry class throws here, so a new item type needs a branch in this method, in
        // onCreateViewHolder and in onBindViewHolder.
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        app.checks.AppUtils.checkNotNullParameter(viewHolder, "holder");
        DatabaseHelper databaseHelper = (DatabaseHelper) this.items.get(i);
        if (databaseHelper instanceof SectionItem) {
            String str = ((SectionItem) databaseHelper).title;
            app.checks.AppUtils.checkNotNullParameter(str, "title");
            // This cast is valid only because type 0 produced a SectionViewHolder for this
            // position.
            SingleTextBinding3 singleTextBinding = ((SectionViewHolder) viewHolder).binding;
            singleTextBinding.rootTextView.setText(str);
        } else if (databaseHelper instanceof BookItem) {
            BookListInfoBookBean bookListInfoBookBean = ((BookItem) databaseHelper).bean;
            app.checks.AppUtils.checkNotNullParameter(bookListInfoBookBean, "bean");
            BookViewHolder bookViewHolder = (BookViewHolder) viewHolder;
            WelneLorItemBinding welneLorItemBinding = bookViewHolder.binding;
            RoundedImageView roundedImageView = welneLorItemBinding.coverImg;
            app.checks.AppUtils.checkNotNullExpressionValue(roundedImageView, "welneLorBookCoverIv");
            String cover = bookListInfoBookBean.getCover();
            // A null cover becomes the empty string. The URL is trimmed of whitespace, passed
            // through trimChars with an empty char set, and trimmed again before it is used as the
            // request data.
            if (cover == null) {
                cover = "";
            }
            String trimmedCover = app.text.StringUtils.trim(cover).toString();
            String coverUrl = app.text.StringUtils.trim(app.text.StringUtils.trimChars(new char[]{}, trimmedCover)).toString();
            Context context = roundedImageView.getContext();
            // The long string is only the message this null check would report.
            app.checks.AppUtils.checkNotNullExpressionValue(context,
                    "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
            // Uses Coil's loader for this context. The request targets the cover view and is
            // enqueued, so the image arrives asynchronously after binding returns.
            coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);
            Context context2 = roundedImageView.getContext();
            app.checks.AppUtils.checkNotNullExpressionValue(context2, "context");
            coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(context2);
            requestBuilder.data(coverUrl);
            requestBuilder.target(roundedImageView);
            coil.request.ImageRequest request = requestBuilder.build();
            imageLoader.enqueue(request);
            String book_title = bookListInfoBookBean.getBook_title();
            if (book_title == null) {
                book_title = "";
            }
            welneLorItemBinding.titleTv.setText(book_title);
            String desc = bookListInfoBookBean.getDesc();
            if (desc == null) {
                desc = "";
            }
            welneLorItemBinding.descTv.setText(desc);
            String author = bookListInfoBookBean.getAuthor();
            // A null author shows as empty text.
            welneLorItemBinding.authorTv.setText("".concat(author != null ? author : ""));
            // The VIP badge is VISIBLE (0) when is_vip_watch is 1 and GONE (8) for any other
            // value.
            welneLorItemBinding.vipImg.setVisibility(bookListInfoBookBean.is_vip_watch() == 1 ? 0 : 8);
            Context context3 = App.appContext;
            // The lock is GONE when the user is VIP or the book's is_vip_watch is not 1. For
            // example, a non-VIP user sees the lock on a book with is_vip_watch 1, and a VIP user
            // never sees it.
            welneLorItemBinding.lockImg.setVisibility(AppContextHolder.isVip() || bookListInfoBookBean.is_vip_watch() != 1 ? 8 : 0);
            Integer book_type = bookListInfoBookBean.getBook_type();
            // Book types 1 and 2 each map to their own badge drawable. Null or any other type
            // yields null, which hides the badge below.
            Integer valueOf = (book_type != null && book_type.intValue() == 1) ? Integer.valueOf(R.drawable.k8) : (book_type != null && book_type.intValue() == 2) ? Integer.valueOf(R.drawable.k9) : null;
            ImageView imageView = welneLorItemBinding.typeImg;
            if (valueOf != null) {
                imageView.setVisibility(0);
                imageView.setImageResource(valueOf.intValue());
            } else {
                imageView.setVisibility(8);
            }
            // One listener instance serves both the row and the play button, so the two taps go
            // through the same handler.
            ClickDispatcher clickListener = new ClickDispatcher(18, bookViewHolder, bookListInfoBookBean);
            welneLorItemBinding.rootView.setOnClickListener(clickListener);
            welneLorItemBinding.playBtn.setOnClickListener(clickListener);
        } else {
            if (databaseHelper instanceof DividerItem) {
            }
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        app.checks.AppUtils.checkNotNullParameter(viewGroup, "parent");
        // Type 0 builds a section holder and type 2 a plain-view holder for the divider layout.
        // Every other type, including 1, builds a book holder.
        if (i == 0) {
            SingleTextBinding3 inflate = SingleTextBinding3.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            app.checks.AppUtils.checkNotNullExpressionValue(inflate, "inflate(...)");
            return new SectionViewHolder(inflate);
        } else if (i != 2) {
            WelneLorItemBinding inflate2 = WelneLorItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            app.checks.AppUtils.checkNotNullExpressionValue(inflate2, "inflate(...)");
            return new BookViewHolder(inflate2, this.onBookClick);
        } else {
            View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.e1, viewGroup, false);
            app.checks.AppUtils.checkNotNullExpressionValue(inflate3, "inflate(...)");
            return new ImageViewHolder(inflate3);
        }
    }
}
