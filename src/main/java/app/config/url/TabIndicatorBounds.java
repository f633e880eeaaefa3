/*
 * Computes the rectangle a tab indicator should cover and interpolates it between two tabs during
 * a scroll. The class also serves as a filter for NetworkInfo values and as a type-switched
 * transformer. updateIndicatorBounds calls getIndicatorBounds for the start and end views and
 * moves only the drawable's horizontal edges. The default apply branch installs the shared
 * ObservableHook in ServiceLocator on first use.
 */
package app.config.url;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.view.View;

import app.widget.LayoutUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabViewAccess;

import filter.ValueFilter;

import func.Message;
import func.ResultListener;

import com.google.android.material.animation.AnimationUtils;

import plugins.ObservableHook;
import plugins.ServiceLocator;


import java.util.concurrent.atomic.AtomicReference;

public class TabIndicatorBounds implements ValueFilter, ResultListener {
    public int type;

    public TabIndicatorBounds() {
        this(0);
    }

    public TabIndicatorBounds(int type) {
        this.type = type;
    }

    /**
     * Accepts NetworkInfo or null; anything else yields false.
     */
    @Override
    public final Boolean accepts(Object o) {
        if (o instanceof NetworkInfo || o == null) {
            return true;
        }
        return false;
    }

    /**
     * A null view gives an empty RectF at the origin. For a TabView when the indicator is not full
     * width, the rectangle is centered on the tab and is at least 24dp wide. Example: a tab from
     * x=100 to x=300 has centre 200, and content 80px wide where 24dp is 48px gives left 160 and
     * right 240. Full-width indicators and other views use the view's own bounds.
     */
    public static RectF getIndicatorBounds(TabLayout tabLayout, View view) {
        if (view == null) {
            return new RectF();
        }
        if (!tabLayout.isTabIndicatorFullWidth() && view instanceof TabLayout.TabView) {
            TabLayout.TabView tabView = (TabLayout.TabView) view;

            final int contentWidth = TabViewAccess.contentWidth(tabView);
            final int contentHeight = TabViewAccess.contentHeight(tabView);
            final int minWidth = (int) LayoutUtils.dpToPx(24, tabView.getContext());
            final int tabWidth = contentWidth < minWidth ? minWidth : contentWidth;

            // Integer halving truncates, so an odd sum of edges loses half a pixel.
            final int dx = ((tabView.getLeft() + tabView.getRight()) / 2);
            final int dy = ((tabView.getTop() + tabView.getBottom()) / 2);

            return new RectF(dx - tabWidth / 2, dy - contentHeight / 2, dx + tabWidth / 2, dy + (dx / 2));
        } else {
            return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
    }

    /**
     * Type 10 returns null; any other type installs the hook if needed and returns the message
     * unchanged.
     */
    @Override
    public final Object apply(Object arg) {
        switch (type) {
            case 10: {
                return null;
            }
            default: {
                Message message = (Message) arg;
                AtomicReference observableHook = ServiceLocator.instance.observableHook;
                // Install the hook once: a plugin from the system properties, or the default one.
                if (observableHook.get() == null) {
                    Object plugin = ServiceLocator.loadPlugin(ObservableHook.class, System.getProperties());
                    if (plugin == null) {
                        ObservableHook defaultHook = ObservableHook.defaultHook;
                        // The loop retries only while the compare-and-set fails and the slot is
                        // still empty. It ends as soon as this thread or another has stored a
                        // hook, and a hook set first by another thread is kept.
                        while (!observableHook.compareAndSet(null, defaultHook) && observableHook.get() == null) {}
                    } else {
                        ObservableHook hook = (ObservableHook) plugin;
                        while (!observableHook.compareAndSet(null, hook) && observableHook.get() == null) {}
                    }
                }
                return message;
            }
        }
    }

    /**
     * Only left and right move; top and bottom are taken from the drawable's current bounds.
     * Rectangle edges are truncated to int before lerp. Example: start left 0, end left 200 and
     * positionOffset 0.25 give left 50.
     */
    public void updateIndicatorBounds(TabLayout tabLayout, View startitem, View enditem,
                                      float positionOffset, Drawable tabSelectedIndicator) {
        final RectF startBounds = getIndicatorBounds(tabLayout, startitem);
        final RectF endBounds = getIndicatorBounds(tabLayout, enditem);
        final int left = AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, positionOffset);
        final int right = AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, positionOffset);
        tabSelectedIndicator.setBounds(left, tabSelectedIndicator.getBounds().top, right,
                tabSelectedIndicator.getBounds().bottom);
    }

}
