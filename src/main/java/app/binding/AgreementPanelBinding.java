/*
 * Turns the b6 layout into a holder of its LinearLayout root and six child views, so callers reach
 * them as fields instead of by id lookups. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and binds the title_view subtree through TopBarBinding. If a child
 * cannot be found, bind throws NullPointerException naming the first missing id. The fields are
 * final and set once, so one instance matches one inflated view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

/**
 * View Binding：协议面板（{@code R.layout.b6}），根视图为 LinearLayout。<br>
 * 绑定 agreement_ll / check_box / notice_tv / open_btn / title_view / young_agreement_role。
 */
public final class AgreementPanelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout agreementLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final TextView openButton;

    /**
     * titleView holds a nested binding that TopBarBinding.bind created from the view found at
     * title_view; it is not that View itself.
     */
    @NonNull
    public final TopBarBinding titleView;

    @NonNull
    public final TextView youngAgreementRole;

    public AgreementPanelBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout agreementLayout,
            @NonNull CheckBox checkBox, @NonNull TextView noticeText, @NonNull TextView openButton,
            @NonNull TopBarBinding titleView,
            @NonNull TextView youngAgreementRole) {
        this.rootLayout = rootLayout;
        this.agreementLayout = agreementLayout;
        this.checkBox = checkBox;
        this.noticeText = noticeText;
        this.openButton = openButton;
        this.titleView = titleView;
        this.youngAgreementRole = youngAgreementRole;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AgreementPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a container and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgreementPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attaching
        // is left to addView below. An attachToParent of true therefore needs a non-null parent.
        android.view.View root = inflater.inflate(R.layout.b6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgreementPanelBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the missing view. For
        // example, if agreement_ll is found but check_box is not, id equals R.id.check_box and the
        // message carries its resource name.
        int id;

        // 任一必需子视图缺失时跳出，并以该 id 报错
        missingId: {
            id = R.id.agreement_ll;
            // Each lookup is cast to its declared type, so a view of another class under this id
            // fails with ClassCastException rather than the missing-view error.
            LinearLayout agreementLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (agreementLayout == null) {
                break missingId;
            }

            id = R.id.check_box;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.notice_tv;
            TextView noticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }

            id = R.id.open_btn;
            TextView openButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (openButton == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleViewRaw = ViewBindings.findChildViewById(rootView, id);
            if (titleViewRaw == null) {
                break missingId;
            }

            // The raw title view becomes its own binding before young_agreement_role is checked;
            // id still equals title_view here, but no break follows this call.
            TopBarBinding titleViewBind = TopBarBinding.bind(titleViewRaw);

            id = R.id.young_agreement_role;
            TextView youngAgreementRole = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (youngAgreementRole == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout, so b6 must have a LinearLayout at its top
            // or this throws ClassCastException.
            return new AgreementPanelBinding((LinearLayout) rootView, agreementLayout, checkBox, noticeText,
                    openButton,
                    titleViewBind,
                    youngAgreementRole);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
