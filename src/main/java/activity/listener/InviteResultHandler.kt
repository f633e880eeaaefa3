/*
 * Handles invite results for InviteActivity. Mode 0 starts the MyInviter request, with an
 * InviteCallback built on the activity's view model. Other modes treat the incoming result as an
 * InviteFriendBean and update the activity's views, adapter and paging fields.
 */
package activity.listener

import android.text.TextUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.cylatia.gongduhaoshu.activity.setting.InviteActivity
import com.cylatia.gongduhaoshu.bean.InviteFriendBean
import app.ad2.InviteCallback
import app.network2.ApiClient
import java.util.LinkedHashMap

/**
 * Mode 0 requests the current user's inviter, mode 1 shows the inviter's nickname,
 * any other mode shows a page of invited friends.
 */
class InviteResultHandler(val mode: Int, val activity: InviteActivity) : (Any?) -> Unit {

    /**
     * Mode 1 leaves the text unchanged when the nickname is empty. Other modes page through the
     * list: if the first page brings ten items, they are submitted, page becomes 2 and isRequest
     * stays false.
     */
    fun onInviteData(bean: InviteFriendBean) {
        when (mode) {
            1 -> {
                if (!TextUtils.isEmpty(bean.inviter_info.nickname)) {
                    activity.mBinding?.inviteCodeText?.text = bean.inviter_info.nickname
                }
            }
            else -> {
                if (activity.page == 1) {
                    if (bean.invite_list.isNullOrEmpty()) {
                        activity.mBinding?.recyclerView?.isGone = true
                        activity.mBinding?.emptyText?.isVisible = true
                    } else {
                        activity.mBinding?.recyclerView?.isVisible = true
                        activity.mBinding?.emptyText?.isGone = true
                        activity.adapter?.submitList(bean.invite_list)
                    }
                } else {
                    activity.adapter?.addItems(bean.invite_list)
                }
                activity.page += 1
                // An empty page sets isRequest to true, and a non-empty page resets it to false.
                activity.isRequest = bean.invite_list.isEmpty()
            }
        }
    }

    /**
     * Mode 0 ignores the result and sends nothing while mVM is null. Every other mode needs an
     * InviteFriendBean, or the cast fails.
     */
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val mvm = activity.mVM
                if (mvm != null) {
                    ApiClient.request("/api/v1/User/MyInviter", LinkedHashMap<String, Any>(), InviteFriendBean::class.java, InviteCallback(mvm, 2))
                }
            }
            else -> onInviteData(result as InviteFriendBean)
        }
    }

    /** The Java callers pass the activity first. */
    constructor(activity: InviteActivity, kind: Int) : this(kind, activity)
}
