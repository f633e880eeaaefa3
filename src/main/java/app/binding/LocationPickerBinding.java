/*
 * Binds a LinearLayout-rooted layout with area and location text views, two FrameLayouts, a
 * RecyclerView and a nested title bar. bind checks seven IDs in order and builds the binding only
 * if all are found. The view under common_title_view is wrapped by TopBarBinding.bind, so callers
 * reach the bar through that nested binding rather than a raw View. arrow_iv must exist, but no
 * field keeps it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class LocationPickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView areaTv;

    @NonNull
    public final FrameLayout clickLocationFl;

    /**
     * This is a nested binding, not a view; it is built by TopBarBinding.bind from the child found
     * under common_title_view.
     */
    @NonNull
    public final TopBarBinding commonTitleView;

    @NonNull
    public final FrameLayout locationFl;

    @NonNull
    public final TextView locationTv;

    @NonNull
    public final RecyclerView recyclerView;

    public LocationPickerBinding(@NonNull LinearLayout root, @NonNull TextView areaTv,
            @NonNull FrameLayout clickLocationFl, @NonNull TopBarBinding commonTitleView,
            @NonNull FrameLayout locationFl, @NonNull TextView locationTv,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.areaTv = areaTv;
        this.clickLocationFl = clickLocationFl;
        this.commonTitleView = commonTitleView;
        this.locationFl = locationFl;
        this.locationTv = locationTv;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here, so a null parent combined with
        // attachToParent true would reach addView on null.
        View root = inflater.inflate(R.layout.ae, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationPickerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order, and a break leaves id on the view that was missing. The exception
        // therefore names the first missing child, for example arrow_iv when area_tv exists but
        // arrow_iv does not.
        missingId: {
            id = R.id.area_tv;
            TextView areaTv = ViewBindings.findChildViewById(rootView, id);
            if (areaTv == null) {
                break missingId;
            }

            id = R.id.arrow_iv;
            ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
                break missingId;
            }

            id = R.id.click_location_fl;
            FrameLayout clickLocationFl = ViewBindings.findChildViewById(rootView, id);
            if (clickLocationFl == null) {
                break missingId;
            }

            id = R.id.common_title_view;
            // Fetched as View because it is passed to TopBarBinding.bind instead of being stored
            // directly.
            View commonTitleView = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleView == null) {
                break missingId;
            }
            // This nested bind runs before location_fl is looked up. If it throws, that happens
            // before any later missing ID could be reported.
            TopBarBinding binding_commonTitleView = TopBarBinding.bind(commonTitleView);

            id = R.id.location_fl;
            FrameLayout locationFl = ViewBindings.findChildViewById(rootView, id);
            if (locationFl == null) {
                break missingId;
            }

            id = R.id.location_tv;
            TextView locationTv = ViewBindings.findChildViewById(rootView, id);
            if (locationTv == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast only after every lookup, so a non-LinearLayout root throws
            // ClassCastException rather than the missing-ID error.
            return new LocationPickerBinding((LinearLayout) rootView, areaTv, clickLocationFl,
                    binding_commonTitleView, locationFl, locationTv, recyclerView);
        }
        // The message carries the package:type/entry name of the ID left in id when the block was
        // exited.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
