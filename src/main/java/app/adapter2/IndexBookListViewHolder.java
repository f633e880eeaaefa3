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
    public final float cornerRadius;
    public final Function1 onActionClick;
    public float startX;
    public float startY;
    public static final int INDEX_TYPE = 0;

    public IndexBookListViewHolder(BookListItemBinding bookListItemBinding, Function1 onActionClick) {
        super(bookListItemBinding.rootView);
        e1.e_2.x(onActionClick, "onActionClick");
        View view = bookListItemBinding.rootView;
        this.binding = bookListItemBinding;
        this.onActionClick = onActionClick;
        this.cornerRadius = view.getResources().getDisplayMetrics().density * 10.0f;
        view.setOnTouchListener(new MultiTouchListener(this, 4));
    }

    public static void loadCover(ImageView imageView, String str) {
        if (str == null || lc.p_2.o0(str)) {
            imageView.setVisibility(4);
            return;
        }
        imageView.setVisibility(0);
        Context context = imageView.getContext();
        e1.e_2.w(context,
                "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
        f.i_2 imageLoader = f.a_2.a(context);
        Context context2 = imageView.getContext();
        e1.e_2.w(context2, "context");
        p.i_2 requestBuilder = new p.i_2(context2);
        requestBuilder.c = str;
        requestBuilder.d(imageView);
        p.k_2 request = requestBuilder.a();
        ((f.n_2) imageLoader).b(request);
    }

    /** Horizontal travel past this many pixels makes a touch a drag. */
    public final int touchSlop = android.view.ViewConfiguration.get(itemView.getContext()).getScaledTouchSlop();
}
