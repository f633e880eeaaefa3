/*
 * Handles the result of a collection list request made by a CollectFragment, dropping any response
 * that no longer matches the fragment's current request. The request token and tab captured at
 * creation are compared with the fragment's requestSeq and tab. A matching response clears the
 * fragment's pending markers, then success updates the empty state and the adapter, while failure
 * shows the message as a toast.
 */
package app.ui.listener;

import com.cylatia.gongduhaoshu.bean.UserCollectV2ItemBean;
import com.cylatia.gongduhaoshu.bean.UserCollectV2ListBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseListAdapter;
import app.checks.AppUtils;
import app.network2.ResultCallback;
import ui.ToastUtils;

public final class CollectLoadCallback implements ResultCallback {
    public final CollectFragment owner;
    /**
     * Sequence number of the request this callback was created for, compared with the owner's
     * requestSeq.
     */
    public final int requestToken;
    /**
     * Tab that was active when the request was made; a reply arriving after a tab switch is
     * ignored.
     */
    public final int modeSnapshot;

    public CollectLoadCallback(CollectFragment owner, int requestToken, int modeSnapshot) {
        this.owner = owner;
        this.requestToken = requestToken;
        this.modeSnapshot = modeSnapshot;
    }

    @Override
    public final void onSuccess(Object o) {
        UserCollectV2ListBean clazz = (UserCollectV2ListBean) o;
        AppUtils.checkNotNullParameter(clazz, "clazz");
        int i = CollectFragment.TAB_UNKNOWN;
        CollectFragment collectFragment = owner;
        collectFragment.getClass();
        int currentSeq = collectFragment.requestSeq;
        int token = this.requestToken;
        // A newer request or a different tab means this reply is stale, so nothing is touched,
        // including the pending markers that now belong to the newer request.
        if (token != currentSeq || this.modeSnapshot != collectFragment.tab) {
            return;
        }
        collectFragment.pendingRequestSeq = 0;
        collectFragment.pendingRequestTab = 0;
        List<UserCollectV2ItemBean> list = clazz.getList();
        // A null list is treated as an empty one, so the empty state is shown and the adapter is
        // cleared.
        if (list == null) {
            list = new ArrayList<>();
        }
        collectFragment.updateEmptyState(list.isEmpty(), true);
        BaseListAdapter adapter = collectFragment.adapter;
        // The adapter may be absent, in which case only the empty state is updated.
        if (adapter != null) {
            adapter.submitList(list);
        }
    }

    @Override
    public final void fail(int i, String msg) {
        AppUtils.checkNotNullParameter(msg, "msg");
        int tab = CollectFragment.TAB_UNKNOWN;
        CollectFragment collectFragment = owner;
        collectFragment.getClass();
        // The same staleness check as on success, so an outdated failure shows no toast.
        if (this.requestToken != collectFragment.requestSeq || this.modeSnapshot != collectFragment.tab) {
            return;
        }
        collectFragment.pendingRequestSeq = 0;
        collectFragment.pendingRequestTab = 0;
        ToastUtils.show(msg);
    }
}
