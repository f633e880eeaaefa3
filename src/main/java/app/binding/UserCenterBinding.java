/*
 * Binds the user center layout. inflate loads it, and bind checks eight required children,
 * including the login button, the name and uid texts, the settings image, the tab layout, the
 * rounded avatar image, the info row and the pager, before wrapping the root. Only the root is
 * stored, so these views are reached through getRoot(). A missing child stops binding with a
 * NullPointerException that names its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cc.youshu.gongdu.R;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class UserCenterBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Takes only the root; the child views bind verifies are not kept as fields.
     */
    public UserCenterBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static UserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // parent supplies layout params only; the root is attached afterwards when attachToParent
        // is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.user_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserCenterBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw after this block, and id still holds the failed id. If
        // login_bt and name_tv exist but setting_iv does not, the message names setting_iv.
        missingId: {
            id = R.id.login_bt;
            TextView loginBt = ViewBindings.findChildViewById(rootView, id);
            if (loginBt == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.setting_iv;
            ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
            if (settingIv == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The avatar must be a RoundedImageView; a plain ImageView with this id would fail the
            // typed lookup with a ClassCastException rather than the missing-view error.
            id = R.id.user_header;
            RoundedImageView userHeader = ViewBindings.findChildViewById(rootView, id);
            if (userHeader == null) {
                break missingId;
            }

            id = R.id.user_info_ll;
            LinearLayout userInfoLl = ViewBindings.findChildViewById(rootView, id);
            if (userInfoLl == null) {
                break missingId;
            }

            id = R.id.user_uid_tv;
            TextView userUidTv = ViewBindings.findChildViewById(rootView, id);
            if (userUidTv == null) {
                break missingId;
            }

            // The pager is the last required check; reaching the return below means all eight
            // views were found.
            id = R.id.viewPage;
            ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
            if (viewPage == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown.
            return new UserCenterBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
