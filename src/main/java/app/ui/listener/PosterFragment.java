/*
 * Drives the invite-poster page and switches it between the logged-in and logged-out layouts each
 * time it is shown. When logged in, it shows the poster list and the logged-in layout and requests
 * poster data from "/api/v3/User/InvitePoster" with no parameters, handing the response to a
 * ResponseCallback. When logged out, it clears posters, posterId and selectedUrl and shows the
 * logged-out layout. initListeners wires the share, download and copy buttons and the poster
 * list's selection listener, and initData subscribes to SettleEvent.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;

import com.cylatia.gongduhaoshu.bean.InvitePosterBean;
import com.leju.newhouse.agent.view.permission.PermissionExplainPop;

import androidx.constraintlayout.core.state.KindCallback;

import app.benefit2.UserViewModel;
import app.binding.InvitePageBinding;
import app.callback2.ResponseCallback;
import app.checks.AppUtils;
import kotlin.collections.EmptyList;
import core.EventDispatcher;
import app.income.ClickDispatcher;
import app.network2.ApiClient;
import app.ui.SettleEvent;
import app.viewmodel.BaseFragment;

import java.util.LinkedHashMap;
import java.util.List;

public final class PosterFragment extends BaseFragment<InvitePageBinding, UserViewModel> {
    public static final int DEFAULT_VALUE;
    public boolean pendingShow;
    public String inviteText = "";
    /**
     * URL of the poster picked in the list, set by PosterSelectListener; it is empty when nothing
     * is picked and after logout.
     */
    public String selectedUrl = "";
    /**
     * Id of the picked poster as a decimal string, or empty when the picked index has no entry in
     * posters.
     */
    public String posterId = "";
    /**
     * Poster items that PosterSelectListener reads by index; the list starts as, and resets to, an
     * empty list.
     */
    public List posters = EmptyList.INSTANCE;

    static {
        DEFAULT_VALUE = 0;
    }

    public PosterFragment() {
        super(InviteFragmentInflater.Companion.getInstance(), UserViewModel.class);
    }

    @Override // app.viewmodel.BaseFragment
    public final void onShow() {
        // Runs the login check again each time the page is shown, so the layout follows the
        // current login state.
        initViews();
    }

    @Override // app.viewmodel.BaseFragment
    public final void initViews() {
        View view = null;
        if (checkLogin(false)) {
            InvitePageBinding invitePageBinding = (InvitePageBinding) binding;
            View view2 = invitePageBinding != null ? invitePageBinding.loggedOutLayout : null;
            if (view2 != null) {
                view2.setVisibility(8);
            }
            InvitePageBinding invitePageBinding2 = (InvitePageBinding) binding;
            View view3 = invitePageBinding2 != null ? invitePageBinding2.posterList : null;
            if (view3 != null) {
                view3.setVisibility(0);
            }
            InvitePageBinding invitePageBinding3 = (InvitePageBinding) binding;
            if (invitePageBinding3 != null) {
                view = invitePageBinding3.loggedInLayout;
            }
            if (view != null) {
                view.setVisibility(0);
            }
            // The request is made only while a view model exists, even though the call itself goes
            // through ApiClient.
            if ((UserViewModel) viewModel != null) {
                ResponseCallback responseCallback = new ResponseCallback(this, 20);
                ApiClient.INSTANCE.request("/api/v3/User/InvitePoster", new LinkedHashMap<>(), InvitePosterBean.class, responseCallback);
            }
            return;
        }
        // Clearing these on logout means no earlier poster selection survives into the logged-out
        // state.
        this.posters = EmptyList.INSTANCE;
        this.posterId = "";
        this.selectedUrl = "";
        InvitePageBinding invitePageBinding4 = (InvitePageBinding) binding;
        View view4 = invitePageBinding4 != null ? invitePageBinding4.loggedOutLayout : null;
        if (view4 != null) {
            view4.setVisibility(0);
        }
        InvitePageBinding invitePageBinding5 = (InvitePageBinding) binding;
        View view5 = invitePageBinding5 != null ? invitePageBinding5.posterList : null;
        if (view5 != null) {
            view5.setVisibility(8);
        }
        InvitePageBinding invitePageBinding6 = (InvitePageBinding) binding;
        if (invitePageBinding6 != null) {
            view = invitePageBinding6.loggedInLayout;
        }
        if (view == null) {
            return;
        }
        view.setVisibility(8);
    }

    @Override // app.viewmodel.BaseFragment
    public final void initData() {
        // The SettleEvent subscription is kept in the base fragment's pending tasks.
        getPendingTasks().add(EventDispatcher.getInstance().createObservable(SettleEvent.class).subscribe(new KindCallback(this, 18)));
    }

    @Override // app.viewmodel.BaseFragment
    public final void initListeners() {
        Context requireContext = requireContext();
        AppUtils.requireNotNull(requireContext, "requireContext(...)");
        new PermissionExplainPop(requireContext);
        InvitePageBinding invitePageBinding = (InvitePageBinding) binding;
        if (invitePageBinding == null) {
            return;
        }
        // One listener class serves four buttons, told apart by kinds 0 to 3; the download button
        // instead uses a ClickDispatcher that also receives the binding.
        invitePageBinding.wxButton.setOnClickListener(new InvitePosterClickListener(this, 0));
        invitePageBinding.pyqButton.setOnClickListener(new InvitePosterClickListener(this, 1));
        invitePageBinding.downloadButton.setOnClickListener(new ClickDispatcher(15, this, invitePageBinding));
        invitePageBinding.copyButton.setOnClickListener(new InvitePosterClickListener(this, 2));
        invitePageBinding.shareContentButton.setOnClickListener(new InvitePosterClickListener(this, 3));
        // A selection in the poster list updates selectedUrl and posterId through
        // PosterSelectListener.
        invitePageBinding.posterList.selectedListener = new PosterSelectListener(this);
    }

    @Override // app.viewmodel.BaseFragment
    public final void onResume() {
        super.onResume();
    }

    /** A poster download is running; the download button stays disabled until it ends. */
    public boolean isSaving;
}
