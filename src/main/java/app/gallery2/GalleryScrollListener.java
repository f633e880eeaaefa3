/*
 * Keeps a gallery RecyclerView's carousel effect and its selection in step with scrolling. On
 * every scroll delta it reapplies the layout manager's carousel transform. When scrolling comes to
 * rest it applies the transform once more, asks the pager snap helper which child is centred, and
 * compares that child's adapter position with the stored selection. If the position is new, it
 * records it and reports the position and its image string to the selection listener. It reads and
 * writes the gallery view's fields directly, so the layout manager, snap helper and adapter must
 * be set before scrolling, or an uninitialized error is thrown.
 */
package app.gallery2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ImageListAdapter;
import app.checks.AppUtils;
import app.ui.listener.PosterSelectListener;

import com.cylatia.gongduhaoshu.view.gallery.GalleryLayoutManager;
import com.cylatia.gongduhaoshu.view.gallery.GalleryView;

import java.util.List;

public final class GalleryScrollListener extends RecyclerView.OnScrollListener {
    public final GalleryView galleryView;

    public GalleryScrollListener(GalleryView galleryView2) {
        this.galleryView = galleryView2;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        AppUtils.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE; the dragging and settling states do nothing
        // here beyond the superclass call.
        if (i == 0) {
            GalleryView galleryView2 = this.galleryView;
            GalleryLayoutManager galleryLayoutManager = galleryView2.layoutManager;
            if (galleryLayoutManager == null) {
                // If throwUninitialized ever returns, the throw null below still ends the method
                // with an exception.
                AppUtils.throwUninitialized("galleryLayoutManager");
                throw null;
            }
            galleryLayoutManager.applyCarouselTransform();
            RecyclerView.LayoutManager layoutManager = galleryView2.getLayoutManager();
            // The snap lookup needs a LinearLayoutManager; with any other manager, selection is
            // silently skipped.
            LinearLayoutManager linearLayoutManager2 = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            if (linearLayoutManager2 != null) {
                PagerSnapHelper pagerSnapHelper = galleryView2.snapHelper;
                if (pagerSnapHelper == null) {
                    AppUtils.throwUninitialized("snapHelper");
                    throw null;
                }
                View findSnapView = pagerSnapHelper.findSnapView(linearLayoutManager2);
                if (findSnapView != null) {
                    int adapterPosition = galleryView2.getChildAdapterPosition(findSnapView);
                    // -1 is RecyclerView.NO_POSITION. Stopping again on the same item, for example
                    // with selectedPosition 3 and the snap view at 3, fires nothing.
                    if (adapterPosition != -1 && adapterPosition != galleryView2.selectedPosition) {
                        galleryView2.selectedPosition = adapterPosition;
                        ImageListAdapter imageListAdapter = galleryView2.adapter;
                        if (imageListAdapter != null) {
                            List data = imageListAdapter.imageList;
                            // Guards against a list shorter than the snapped position. For
                            // example, size 3 with position 3 reports nothing, although
                            // selectedPosition has already been updated to 3.
                            if (data.size() > adapterPosition) {
                                ItemClickListener selectedListener = galleryView2.selectedListener;
                                if (selectedListener != null) {
                                    String str = (String) data.get(adapterPosition);
                                    ((PosterSelectListener) selectedListener).onPosterSelected(adapterPosition, str);
                                }
                            }
                        } else {
                            AppUtils.throwUninitialized("imageAdapter");
                            throw null;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        AppUtils.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, i, i2);
        // Runs for every scroll delta, so the transform follows the motion step by step.
        GalleryLayoutManager galleryLayoutManager = this.galleryView.layoutManager;
        if (galleryLayoutManager != null) {
            galleryLayoutManager.applyCarouselTransform();
        } else {
            AppUtils.throwUninitialized("galleryLayoutManager");
            throw null;
        }
    }
}
