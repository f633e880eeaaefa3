package com.youth.banner.adapter;

import android.view.View;

import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Field;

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
}
