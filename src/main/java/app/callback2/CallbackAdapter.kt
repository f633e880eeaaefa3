/*
 * Dispatches many unrelated callbacks through one function object. Each instance pairs a target
 * with an integer kind, and invoke picks the branch for that kind, casts both target and argument
 * to the types that branch expects, and acts on them. The branches update preferences, screens,
 * dialogs, pagers and players, or return small formatted values. All instances share one weak map
 * of already-wired view pagers. If a target or argument does not match its branch's expected type,
 * the cast throws ClassCastException.
 */
package app.callback2

import adload.AdSourceCoordinator
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.callbacks.ApiCallback
import app.viewmodel.BindingViewHolder
import app.binding.VideoPlayerBinding2
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.SplashActivity
import com.cylatia.gongduhaoshu.activity.login.WelcomeActivity
import com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity
import com.cylatia.gongduhaoshu.activity.setting.ClienteleServicesActivity
import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity
import com.cylatia.gongduhaoshu.activity.young.YoungForgetPasswordActivity
import com.cylatia.gongduhaoshu.ad.AdActivity
import com.cylatia.gongduhaoshu.bean.AccountDetailListBean
import com.cylatia.gongduhaoshu.bean.AdIdBean
import com.cylatia.gongduhaoshu.bean.AdListBean
import com.cylatia.gongduhaoshu.bean.CreateEquipmentResultBean
import com.cylatia.gongduhaoshu.bean.CustomerServiceBean
import com.cylatia.gongduhaoshu.bean.GcfBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.TabListBean
import com.cylatia.gongduhaoshu.bean.VipInviteListBean
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.AppUtils
import app.dialog.NewUserGuideDialog
import app.dialog.SpeedDialog
import app.income.ActivityEventHandler
import app.callback4.TabSelectListener
import app.network2.ApiClient
import org.json.JSONObject
import java.util.WeakHashMap
import app.ui.listener.DpValueFragment
import app.ui.listener.BookStackFragment
import app.ui.listener.TabPageChangeListener
import app.ui.listener.TabPagerStateAdapter
import app.ui.listener.TagBookListFragment
import app.ui.listener.VipIncomeFragment
import app.ui.listener.VipInviteFragment
import app.popup.PopupManager
import app.core.AppLog
import app.core.PlayerConfig2
import app.core.PreferenceStore
import app.core.UserKeyManager
import app.core.WeChatUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

/**
 * The arity of 1 passed to Lambda matches the single-argument invoke. The kind fixes the runtime
 * type that target must have.
 */
class CallbackAdapter(val target: Any?, val kind: Int) : Lambda<Any?>(1),
    (Any?) -> Any? {
    /**
     * Reached from kind 9. It either feeds the ad candidates to the activity's load coordinator
     * or, on an empty list, closes the ad screen.
     */
    private fun handleAdList(bean: AdListBean) {
        val activity = target as AdActivity
        // Ignores the response once the activity is closing or gone, so a late reply cannot touch
        // a dead screen.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val list: List<AdIdBean>? = bean.ad_list
            if (!list.isNullOrEmpty()) {
                val extra = JSONObject()
                extra.put("ad_list_count", list.size)
                // For example, two ads with ids 5 and 9 are logged as "id=5,id=9" with a count of
                // 2.
                extra.put("ad_list", list.joinToString(",") { ad -> "id=${ad.ad_id}" })
                activity.xlog(
                    "get_ad_list_success",
                    "INFO",
                    time = extra,
                    logMsg = "广告候选列表请求成功：共${list.size}条"
                )
                val coordinator = activity.loadCoordinator
                val ads = list.toMutableList()
                // The coordinator keeps two copies: candidatesRaw holds the server's order and
                // candidates holds the priority order. Each is a separate list, so neither aliases
                // the response.
                coordinator.candidatesRaw = ads.toMutableList()
                // Ascending sort, so the candidate with the smallest priority value is tried
                // first.
                coordinator.candidates = ads.sortedBy { AdSourceCoordinator.priorityOf(coordinator, it) }
                coordinator.started = true
                // The candidates and the started flag are set first, because startIfReady reads
                // them.
                coordinator.startIfReady()
            } else {
                // In the empty case the loading state is cleared before the toast appears and the
                // screen finishes with the logged reason.
                activity.hiddenLoading()
                activity.xlog(
                    "get_ad_list_empty",
                    "WARN",
                    logMsg = "广告候选列表为空"
                )
                // The chapter_unlock ad type gets a busy-server message. Every other type gets a
                // load-failure message.
                AppUtils.showToast(
                    if (activity.adType == "chapter_unlock") {
                        "当前兑换人数较多，请稍后再试"
                    } else {
                        "广告小视频加载失败"
                    }
                )
                activity.finishWithReason("get_ad_list_empty", "WARN")
            }
        }
    }

    /**
     * The keys are weak, so a pager view that is no longer referenced elsewhere can drop out of
     * the map instead of being held here.
     */
    private companion object {
        // Pagers that already carry the page-change and tab-selected listeners.
        private val boundPagers = WeakHashMap<View, Boolean>()
    }

    /**
     * Reached from kind 7 after the profile is saved. It greys the title bar's right-hand text and
     * reloads the profile through initData.
     */
    private fun onProfileSaved() {
        AppUtils.showToast("设置成功！")
        val activity = target as ProfileActivity
        val dataBinding = activity.mBinding
        dataBinding?.titleBar?.rightTv?.setTextColor(Color.parseColor("#ff999999"))
        activity.initData()
    }

    /**
     * Returns Unit for side-effect branches and a value for the string and lookup branches (kinds
     * 0, 2, 11, 18 and 20).
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val key = p1 as String
                // A missing key or null value becomes an empty string, so "name" with no entry
                // yields "name=".
                val value = (target as Bundle).get(key)?.toString() ?: ""
                return "$key=$value"
            }

            // Handles the device-registration result. It records teenage mode and the server
            // clock, restores or refreshes the user key, then continues the splash flow.
            1 -> {
                val receiver = target
                val result = p1 as CreateEquipmentResultBean
                App.youngModeOn = result.open_teenage == 1
                App.serverTimeSec = result.current_time
                PreferenceStore.putBoolean("is_young_mode", result.open_teenage == 1)
                val serverNowSec = result.current_time
                // The snapshot from which CommonUtils.getServerTimeSec tells the server's time and business day.
                PreferenceStore.putLong("server_time_sec", serverNowSec)
                PreferenceStore.putLong("server_time_sync_elapsed", SystemClock.elapsedRealtime())
                PreferenceStore.putString("server_time_source", "CreateEquipment")
                // The key is read before the expiry so the two can be checked together below.
                val existingUserKey = PreferenceStore.getUserKey()
                // Keep the stored key only when it is empty or still well-formed
                val validUserKey =
                    if (TextUtils.isEmpty(existingUserKey) || UserKeyManager.isValidKey(existingUserKey)) {
                        existingUserKey
                    } else {
                        ""
                    }
                // The expiry is an absolute server-time second, and a value of zero or less means
                // none is stored.
                val savedExpireSec = PreferenceStore.getLongValue("user_key_expire_time")
                if (UserKeyManager.isLoggedIn()) {
                    // When logged in with no usable key or expiry, a new key is fetched instead of
                    // starting a timer.
                    if (validUserKey.isNullOrEmpty() || savedExpireSec <= 0L) {
                        UserKeyManager.fetchUserKey(null)
                    } else {
                        // The remaining lifetime is measured against server time, not the device
                        // clock. For example, an expiry of 1000 and a server time of 900 leaves
                        // 100, so the timer starts at 100. An expiry of 900 or less triggers a
                        // refetch.
                        val realTtl = savedExpireSec - serverNowSec
                        if (realTtl <= 0L) {
                            UserKeyManager.fetchUserKey(null)
                        } else {
                            PreferenceStore.putLong("user_key_ttl", realTtl)
                            UserKeyManager.startTimer(realTtl)
                        }
                    }
                } else {
                    // When logged out, no key is fetched. A timer is resumed only if a well-formed
                    // key with a future expiry is already stored.
                    if (!validUserKey.isNullOrEmpty() && savedExpireSec > 0L) {
                        val realTtl = savedExpireSec - serverNowSec
                        if (realTtl > 0L) {
                            PreferenceStore.putLong("user_key_ttl", realTtl)
                            UserKeyManager.startTimer(realTtl)
                        }
                    }
                }

                // Runs for every registration result, logged in or not.
                PopupManager.requestBulletWindow()

                // Continues the splash sequence only after the server-time and key preferences
                // above are written.
                val self = receiver as SplashActivity
                self.getAppInfo()

                return Unit
            }

            // Uri.getQueryParameter returns null when the parameter is absent, so callers receive
            // null rather than an empty string.
            2 -> {
                val key = p1 as String
                return (target as Uri).getQueryParameter(key)
            }

            // On false nothing happens and the welcome screen stays open. On true the user info is
            // fetched and the screen closes.
            3 -> {
                val success = p1 as Boolean
                if (success) {
                    val activity = target as WelcomeActivity
                    activity.mVM?.fetchUserInfo(ApiCallback(0))
                    activity.finish()
                }
                return Unit
            }

            4 -> {
                val speed = (p1 as Number).toFloat()
                // Preferences store the speed's position in PlayerConfig2.speeds, not the speed
                // itself. A speed that is not in the list is still applied to the player but is
                // not persisted.
                val index = PlayerConfig2.speeds.indexOf(speed)
                if (index != -1) {
                    PreferenceStore.putInt("SPEED", index)
                }
                // The player speed, the button label and the side panel are updated together so
                // the label matches the active speed.
                val self = target as LandscapeVideoPlayerActivity
                self.mBinding?.aliPlayer?.setVideoSpeed(speed)
                self.mBinding?.btnSpeed?.text = self.formatSpeedText(speed)
                self.hideRightPanel()
                return Unit
            }

            5 -> {
                // A null bean or a blank link does nothing, so no chat is opened.
                val data = p1 as CustomerServiceBean?
                if (data != null && !TextUtils.isEmpty(data.link)) {
                    WeChatUtils.openCustomerServiceChat(
                        target as ClienteleServicesActivity,
                        data.link,
                        "ClienteleServicesActivity"
                    )
                }
                return Unit
            }

            // Only a successful area update closes the edit screen, so a failure leaves it open
            // for another try.
            6 -> {
                val isUpdateSuccess = p1 as Boolean
                if (isUpdateSuccess) {
                    (target as EditAreaActivity).finish()
                }
                return Unit
            }

            7 -> {
                onProfileSaved()
                return Unit
            }

            8 -> {
                val data = p1 as CustomerServiceBean?
                if (data != null && !TextUtils.isEmpty(data.link)) {
                    val activity = target as YoungForgetPasswordActivity
                    // The forget-password request, sent with the device id, goes out only when a
                    // view model exists. The chat still opens and the screen still finishes
                    // without it.
                    if (activity.mVM != null) {
                        val params = linkedMapOf("equipment_code" to AppUtils.getDeviceId())
                        ApiClient.post(
                            "/api/v1/Teenager/ForgetPassword",
                            params,
                            ResultBean::class.java,
                            ApiCallback(3)
                        )
                    }
                    WeChatUtils.openCustomerServiceChat(
                        activity,
                        data.link,
                        "YoungForgetPasswordActivity"
                    )
                    activity.finish()
                }
                return Unit
            }

            9 -> {
                handleAdList(p1 as AdListBean)
                return Unit
            }

            // Persists the speed index as kind 4 does. It then hands the speed to the dialog's
            // listener before closing the dialog.
            10 -> {
                val speed = (p1 as Number).toFloat()
                val index = PlayerConfig2.speeds.indexOf(speed)
                if (index != -1) {
                    PreferenceStore.putInt("SPEED", index)
                }
                val receiver = target
                val dialog = receiver as SpeedDialog
                // The listener runs before dismiss, so it sees the dialog while it is still
                // showing.
                dialog.onSpeedChanged.invoke(speed)
                dialog.dismiss()
                return Unit
            }

            11 -> {
                val key = p1 as String
                // A missing key or a blank value such as "  " yields null, as does a null JSON
                // object.
                return (target as JSONObject?)?.optString(key, "")
                    ?.takeIf { !it.isBlank() }
            }

            12 -> {
                val data = p1 as GcfBean
                val holder = target as DpValueFragment
                // Updates only when the shown text differs from the new value, so an unchanged
                // balance does not replay the 500 ms animation.
                if (holder.binding?.coinTv?.text != data.all_dp_value) {
                    holder.binding?.coinTv?.setAnimationDuration(500)
                    holder.binding?.coinTv?.c()
                    holder.binding?.coinTv?.setText(data.all_dp_value)
                }
                return Unit
            }

            // Reports through onResult whether the new-user guide dialog was shown.
            13 -> {
                val onResult = p1 as (Boolean) -> Unit
                try {
                    val activity = target as FragmentActivity
                    // No dialog is shown on a finishing activity, and the caller hears false.
                    if (activity.isFinishing) {
                        onResult(false)
                    } else {
                        val dialog = NewUserGuideDialog(activity, 0)
                        dialog.show()
                        // The shown flag is written only after show returns without throwing.
                        PreferenceStore.putBoolean("has_shown_new_device_red_pkg", true)
                        onResult(true)
                    }
                } catch (_: Throwable) {
                    // Any failure while casting, building or showing the dialog is reported as
                    // false instead of propagating.
                    onResult(false)
                }
                return Unit
            }

            // Rebuilds the tag tabs from the server list. It replaces the pages, the adapter and
            // the tab mediator, and wires the pager listeners only once per pager.
            14 -> {
                val data = p1 as TabListBean
                val fragment = target as BookStackFragment
                // The previous mediator is detached before a new one attaches, so only the new
                // mediator drives the tab layout.
                fragment.tabMediator?.detach()
                fragment.tabMediator = null
                val pages = fragment.pages
                // The same pages list is refilled, so later code holding a reference to
                // fragment.pages sees the new pages.
                pages.clear()
                val tabs = data.list
                fragment.tabs = tabs
                for (item in tabs) {
                    val page: Fragment = TagBookListFragment()
                    val bundle = Bundle()
                    bundle.putInt("tagId", item.tag_id)
                    bundle.putInt("type", item.jump_type)
                    bundle.putString("url", item.jump_url)
                    bundle.putInt("tagType", 3)
                    bundle.putString("tagTitle", item.title)
                    page.arguments = bundle
                    pages.add(page)
                }
                val binding = fragment.binding
                if (binding != null) {
                    val pagerAdapter = TabPagerStateAdapter(
                        fragment,
                        fragment.childFragmentManager,
                        fragment.lifecycle,
                        0
                    )
                    val viewPager = binding.viewPager
                    viewPager.adapter = pagerAdapter
                    val strategy = ActivityEventHandler(fragment, binding)
                    val tabLayout = binding.tabLayout
                    val mediator = TabLayoutMediator(tabLayout, viewPager, strategy)
                    fragment.tabMediator = mediator
                    mediator.attach()
                    // WeakHashMap.put returns null only the first time a pager is stored. On later
                    // rebuilds the page-change and tab-selected listeners are therefore not
                    // registered again.
                    val firstBind = boundPagers.put(viewPager, true) == null
                    if (firstBind) viewPager.registerOnPageChangeCallback(TabPageChangeListener(fragment))
                    tabLayout.post(androidx.constraintlayout.helper.widget.ActionRunnable(binding, 18))
                    if (firstBind) tabLayout.addOnTabSelectedListener(TabSelectListener(fragment, 3))
                    // Tab styling starts at position 0, matching the new adapter's first page.
                    fragment.updateTabViews(0)
                }
                // A tab selection requested before the tabs existed is applied now and its flag is
                // cleared.
                if (fragment.pendingSelect) {
                    fragment.pendingSelect = false
                    fragment.selectTab(fragment.pendingTabId, fragment.pendingSubTabType)
                }
                if (fragment.needRefresh) {
                    fragment.needRefresh = false
                    if (pages.isEmpty()) {
                        // Nothing to show yet, so ask again and keep the refresh pending
                        fragment.needRefresh = true
                        fragment.selectFirstTab()
                    } else {
                        // With pages present, the pager jumps to the first tab without animation
                        // and that page reloads its content.
                        fragment.binding?.let {
                            it.viewPager.setCurrentItem(0, false)
                            fragment.updateTabViews(0)
                        }
                        (pages.getOrNull(0) as? TagBookListFragment)?.refresh()
                    }
                }
                return Unit
            }

            // An empty list shows the empty view and hides the list and footer. Otherwise the list
            // is shown and the rows are submitted.
            15 -> {
                val data = p1 as AccountDetailListBean
                if (data.list.isEmpty()) {
                    (target as VipIncomeFragment).let { self ->
                        self.binding?.recyclerView?.visibility = View.GONE
                        self.binding?.emptyView?.visibility = View.VISIBLE
                        self.binding?.tvFooter?.visibility = View.GONE
                    }
                } else {
                    (target as VipIncomeFragment).let { self ->
                        self.binding?.recyclerView?.visibility = View.VISIBLE
                        self.binding?.emptyView?.visibility = View.GONE
                        self.binding?.tvFooter?.visibility = View.VISIBLE
                        self.adapter?.submitList(data.list)
                    }
                }
                return Unit
            }

            16 -> {
                val data = p1 as VipInviteListBean
                val fragment = target as VipInviteFragment
                // The request flags are cleared first, so another page can be requested after this
                // one.
                fragment.requesting = false
                fragment.setLoadingVisible(false)
                val received = data.invite_list
                AppLog.logDebug(
                    "邀请列表回包 page=" + fragment.page + " size=" + received.size +
                        " reqSort(register_time=" + fragment.registerSort +
                        ",reward_gold=" + fragment.rewardSort + ")"
                )
                val items = fragment.inviteList
                // Page 1 replaces the accumulated rows, while later pages append to them.
                if (fragment.page == 1) {
                    items.clear()
                }
                if (received.isNotEmpty()) {
                    items.addAll(received)
                }
                if (items.isEmpty()) {
                    fragment.binding?.emptyView?.visibility = View.VISIBLE
                    fragment.binding?.topSelectView?.visibility = View.GONE
                    fragment.binding?.recyclerView?.visibility = View.GONE
                    fragment.setEndVisible(false)
                } else {
                    fragment.binding?.emptyView?.visibility = View.GONE
                    fragment.binding?.topSelectView?.visibility = View.VISIBLE
                    fragment.binding?.recyclerView?.visibility = View.VISIBLE
                    // The adapter receives a new list copy rather than the live inviteList that
                    // later pages keep appending to.
                    fragment.adapter?.submitList(ArrayList(items))
                }
                // A full page means more may follow; a short one is the last page
                if (received.size >= fragment.pageSize) {
                    // For example, with a page size of 20 a reply of 20 rows moves to the next
                    // page. A reply of 7 marks the end and shows the end marker only if any rows
                    // exist.
                    fragment.page++
                    fragment.setEndVisible(false)
                } else {
                    fragment.noMore = true
                    fragment.setEndVisible(items.isNotEmpty())
                }
                // The failure counter is reset after any successful reply.
                fragment.isLoadingMore = false
                fragment.failCount = 0
                return Unit
            }

            // Applies the speed to the holder's player only. Unlike kinds 4 and 10, it stores no
            // preference.
            17 -> {
                val speed = (p1 as Number).toFloat()
                ((target as BindingViewHolder).binding as VideoPlayerBinding2)
                    .aliPlayer.setVideoSpeed(speed)
                return Unit
            }

            // An element that is the collection itself prints as "(this Collection)", so a
            // collection that contains itself does not recurse while being turned into a string.
            18 -> {
                val receiver = target
                val element = p1
                return if (element === receiver) "(this Collection)" else element.toString()
            }

            // IntRange is inclusive, so the range 1..3 on "abcde" returns "bcd".
            20 -> {
                val range = p1 as IntRange
                return (target as CharSequence).substring(range)
            }

            // Resumes the suspended coroutine waiting on this continuation with Unit.
            21 -> {
                (target as Continuation<Unit>).resume(Unit)
                return Unit
            }

            else -> {
                (target as vc.k_2).i = true
                // Every kind not matched above lands here.
                return Unit
            }
        }
    }
}
