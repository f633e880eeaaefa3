/*
 * Binds an episode-list row layout to typed references for its description text, its Lottie
 * animation view and two inner LinearLayouts. Both inflate overloads funnel into bind, and callers
 * holding an already inflated row can call bind directly. bind looks up each required child by id
 * in a fixed order and stops at the first one absent, so any binding it returns holds all four
 * children plus the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.airbnb.lottie.LottieAnimationView;

public final class EpisodeListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final LottieAnimationView episodeIconAnim;

    @NonNull
    public final LinearLayout episodeIconLl;

    @NonNull
    public final LinearLayout episodeListItem;

    public EpisodeListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv,
            @NonNull LottieAnimationView episodeIconAnim, @NonNull LinearLayout episodeIconLl,
            @NonNull LinearLayout episodeListItem) {
        this.rootView = rootView;
        this.descTv = descTv;
        this.episodeIconAnim = episodeIconAnim;
        this.episodeIconLl = episodeIconLl;
        this.episodeListItem = episodeListItem;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EpisodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root's
        // XML layout attributes are not applied; list adapters usually need the three-argument
        // form instead.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches: passing attachToRoot true would make inflate return the
        // parent, and bind must receive the layout's own root. A non-null parent here only
        // supplies layout params.
        View root = inflater.inflate(R.layout.ef, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpisodeListItemBinding bind(@NonNull View rootView) {
        // Every required child must be present; the first missing one is reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the view being
        // sought, which skips the return. For example, if episode_icon_anim is absent, id stays
        // R.id.episode_icon_anim and the message names that resource.
        missingId: {
            id = R.id.desc_tv;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.episode_icon_anim;
            LottieAnimationView episodeIconAnim = ViewBindings.findChildViewById(rootView, id);
            if (episodeIconAnim == null) {
                break missingId;
            }

            id = R.id.episode_icon_ll;
            LinearLayout episodeIconLl = ViewBindings.findChildViewById(rootView, id);
            if (episodeIconLl == null) {
                break missingId;
            }

            id = R.id.episodeListItem;
            LinearLayout episodeListItem = ViewBindings.findChildViewById(rootView, id);
            if (episodeListItem == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new EpisodeListItemBinding((LinearLayout) rootView, descTv, episodeIconAnim,
                    episodeIconLl, episodeListItem);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
