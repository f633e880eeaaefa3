package com.youth.banner.adapter;

import android.view.View;

import com.youth.banner.listener.OnBannerListener;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A banner item's click as BannerAdapter handles it: the adapter's banner listener (kept private
 * by the library) gets the item and its real position.
 */
public final class BannerClickAccess {
    private BannerClickAccess() {
    }

    public static void b(BannerAdapter adapter, Object data, int position, View view) {
        OnBannerListener listener;
        try {
            Field field = BannerAdapter.class.getDeclaredField("mOnBannerListener");
            field.setAccessible(true);
            listener = (OnBannerListener) field.get(adapter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (listener != null) {
            listener.OnBannerClick(data, position);
        }
    }

    /** A click on the holder's item view, as the adapter's own item click listener handles it. */
    public static void a(BannerAdapter adapter, RecyclerView.ViewHolder holder, View view) {
        try {
            Method click = BannerAdapter.class.getDeclaredMethod("lambda$onCreateViewHolder$1", RecyclerView.ViewHolder.class, View.class);
            click.setAccessible(true);
            click.invoke(adapter, holder, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
