/*
 * Holds the LiveData for invite results and starts the paged invite-list request, whose
 * InviteCallback of kind 1 posts into inviteListResult.
 */
package app.ad2;

import androidx.lifecycle.MutableLiveData;

import app.network2.ApiClient;
import app.viewmodel.BaseComponent;
import com.cylatia.gongduhaoshu.bean.InviteFriendBean;

import java.util.LinkedHashMap;

public final class InviteViewModel extends BaseComponent {

    public final MutableLiveData<InviteFriendBean> inviteList = new MutableLiveData<>();

    public final MutableLiveData<InviteFriendBean> inviteListResult = new MutableLiveData<>();

    public final MutableLiveData<Object> inviteResult = new MutableLiveData<>();

    /**
     * Sends the page number under "page", so page 2 gives {page=2}. A failed request still posts
     * an empty bean to inviteListResult.
     */
    public final void loadInvitePage(int i) {
        LinkedHashMap map = collections.MapUtils.linkedMapOf(new app.tuple.KeyValuePair("page", Integer.valueOf(i)));
        ApiClient companion = ApiClient.INSTANCE;
        Class<InviteFriendBean> cls = InviteFriendBean.class;
        companion.request("/api/v1/User/InviteList", map, cls, new InviteCallback(this, 1));
    }
}
