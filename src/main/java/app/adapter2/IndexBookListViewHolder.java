/*
 * Holds one index book-list row: the binding, the callback that BookClickListener invokes, and
 * public touch fields (clickEnabled, startX, startY). The root view's MultiTouchListener receives
 * this holder so it can use those fields. A static loader shared with IndexBookListAdapter fills
 * each cover slot with Coil or hides it when there is no URL.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BookListItemBinding;
import app.callback4.MultiTouchListener;

import kotlin.jvm.functions.Function1;

public final class IndexBookListViewHolder extends RecyclerView.ViewHolder {
    public final BookListItemBinding binding;
    public boolean clickEnabled;
    /**
     * Ten density-independent pixels converted to screen pixels; for example, 20.0 at density 2.0.
     */
    public final float cornerRadius;
    public final Function1 onActionClick;
    public float startX;
    public float startY;
    public static final int INDEX_TYPE = 0;

    public IndexBookListViewHolder(BookListItemBinding bookListItemBinding, Function1 onActionClick) {
        super(bookListItemBinding.rootView);
        app.checks.AppUtils.checkNotNullParameter(onActionClick, "onActionClick");
        View view = bookListItemBinding.rootView;
        this.binding = bookListItemBinding;
        this.onActionClick = onActionClick;
        this.cornerRadius = view.getResources().getDisplayMetrics().density * 10.0f;
        // Installed once per holder rather than on each bind, so it stays in place when the row is
        // recycled for another item.
        view.setOnTouchListener(new MultiTouchListener(this, 4));
    }

    /**
     * A null or blank URL makes the view INVISIBLE (4), which keeps its space in the row. Any
     * other URL makes the view VISIBLE and enqueues an asynchronous Coil request that targets it.
     */
    public static void loadCover(ImageView imageView, String str) {
        if (str == null || app.text.StringUtils.isBlank(str)) {
            imageView.setVisibility(4);
            return;
        }
        imageView.setVisibility(0);
        Context context = imageView.getContext();
        app.checks.AppUtils.checkNotNullExpressionValue(context,
                "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);
        Context context2 = imageView.getContext();
        app.checks.AppUtils.checkNotNullExpressionValue(context2, "context");
        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(context2);
        requestBuilder.data(str);
        requestBuilder.target(imageView);
        coil.request.ImageRequest request = requestBuilder.build();
        imageLoader.enqueue(request);
    }

    /** Horizontal travel past this many pixels makes a touch a drag. */
    public final int touchSlop = android.view.ViewConfiguration.get(itemView.getContext()).getScaledTouchSlop();
}
