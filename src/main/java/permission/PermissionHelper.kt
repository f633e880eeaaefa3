/*
 * Shows an explanation popup for requested permissions that are not yet granted and have a title
 * and description registered, then builds a PermissionRequest and starts a chain of request steps
 * for it. The permissions are split into a special set and an ordinary set, and background
 * location and notification permissions move to the ordinary set on some platform levels. The
 * caller's callback is wrapped into the request's callback, state listener and result callback.
 * The activity's orientation is locked to its sensor variant before the chain starts. An empty
 * permission list skips all of this and reports success at once.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.view.Gravity
import android.widget.ListView
import androidx.constraintlayout.core.state.KindCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import permission.PermissionCallback
import cc.youshu.gongdu.R
import app.local.DataManager
import com.cylatia.gongduhaoshu.App
import com.leju.newhouse.agent.view.permission.PermissionExplainPop
import constants.PermissionGroups
import app.income.ActivityEventHandler
import kotlin.jvm.internal.Ref
import razerdp.basepopup.BasePopupWindow
import request.CancelAction
import request.DeniedAction
import request.Node
import request.PermissionRequest
import request.RationaleAction
import request.ResultCallbackAction
import request.SettingsAction
import app.core.DisplayUtils

/**
 * Keeps no state apart from explainPopup, so every caller shares that one popup reference.
 */
object PermissionHelper {

    // 权限说明（标题、描述），用于弹窗
    @JvmField val permissionDescriptions: LinkedHashMap<String, ArrayList<String>> = linkedMapOf(
        "android.permission.CAMERA" to arrayListOf(
            App.appContext.getString(R.string.en),
            App.appContext.getString(R.string.em)
        ),
        "android.permission.READ_EXTERNAL_STORAGE" to arrayListOf(
            App.appContext.getString(R.string.pz),
            App.appContext.getString(R.string.py)
        ),
        "android.permission.WRITE_CALENDAR" to arrayListOf(
            App.appContext.getString(R.string.ek),
            App.appContext.getString(R.string.ej)
        ),
        "android.permission.ACCESS_COARSE_LOCATION" to arrayListOf(
            App.appContext.getString(R.string.ir),
            App.appContext.getString(R.string.iq)
        )
    )

    /**
     * Replaced each time a request has something to explain and never cleared in this method, so
     * it keeps pointing at the most recent popup.
     */
    var explainPopup: PermissionExplainPop? = null

    /** 请求权限 */
    @JvmStatic
    fun requestPermissions(context: Context, callback: PermissionCallback?, permissions: List<String>) {
        // Starts false and is set to true only in the empty-list branch; the same reference goes
        // to the result callback wrapper when a request is made.
        val isNoPermissionRequest = Ref.BooleanRef()
        //  权限列表不为空时才发起申请
        if (permissions.isNotEmpty()) {
            // 弹出权限说明弹窗（仅对尚未授予且有说明的权限）
            val explainList = ArrayList<PermissionItem>()
            explainList.clear()
            // Keeps the caller's order. A permission that is already granted, or has no entry in
            // permissionDescriptions, gets no row, so a request for only granted permissions shows
            // no popup.
            for (p in permissions) {
                val granted = ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED
                if (!granted) {
                    val desc = permissionDescriptions[p]
                    if (desc != null && desc.isNotEmpty()) {
                        // Index 0 is the title and index 1 the description, matching how
                        // permissionDescriptions is built.
                        val name = desc[0]
                        val message = desc[1]
                        val item = PermissionItem()
                        item.title = name
                        item.description = message
                        explainList.add(item)
                    }
                }
            }
            if (explainList.isNotEmpty()) {
                //  弹出权限说明弹窗
                val popup = PermissionExplainPop(context)
                explainPopup = popup
                val adapter = PermissionExplainAdapter()
                val items = ArrayList<PermissionItem>()
                // The adapter keeps this same list instance, so filling it afterwards and calling
                // notifyDataSetChanged is enough for the rows to appear.
                adapter.items = items
                adapter.context = App.appContext
                popup.adapter = adapter
                items.clear()
                items.addAll(explainList)
                adapter.notifyDataSetChanged()
                val listView: ListView? = popup.listView
                if (listView != null) {
                    listView.adapter = popup.adapter
                }
                val shownPopup: BasePopupWindow? = explainPopup
                if (shownPopup != null) {
                    // 以状态栏高度为纵坐标显示弹窗
                    var statusBarHeight = DisplayUtils.dpToPx(20.0f)
                    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (resourceId > 0) {
                        statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
                    }
                    val gravity = shownPopup.popupGravity
                    // Gravity 0 or -1 is taken as unset and replaced by BOTTOM; any other gravity
                    // already set on the popup is kept.
                    if (gravity == 0 || gravity == -1) {
                        shownPopup.setPopupGravity(Gravity.BOTTOM)
                    }
                    // Anchored at a 1-pixel-high rect at the status bar height. For example, a
                    // height of 63 gives (0, 63, 1, 64).
                    shownPopup.showPopupWindow(0, statusBarHeight)
                }
            }
            // Precondition: context must be a FragmentActivity, or this cast throws
            // ClassCastException.
            val activity: FragmentActivity = context as FragmentActivity
            // 分类权限并按平台版本进行降级
            val normalPerms = LinkedHashSet<String>()
            // LinkedHashSet keeps first-seen order and drops duplicates, so a request for [CAMERA,
            // CAMERA] ends up with one entry.
            val specialPerms = LinkedHashSet<String>()
            val sdkVersion = Build.VERSION.SDK_INT
            val targetSdkVersion = context.getApplicationInfo().targetSdkVersion
            for (permission in permissions) {
                if (PermissionGroups.specialPermissions.contains(permission)) {
                    specialPerms.add(permission)
                } else {
                    normalPerms.add(permission)
                }
            }
            // Example: on API 30 with targetSdkVersion 29, background location moves to the
            // ordinary set, but with targetSdkVersion 30 it stays special. On API 29 it moves
            // whatever the target is.
            if (specialPerms.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                && (sdkVersion == 29 || sdkVersion == 30 && targetSdkVersion < 30)
            ) {
                specialPerms.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                normalPerms.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
            // Moves only when both the device and the target are at API 33 or higher; for example,
            // a device on 34 with target 32 keeps POST_NOTIFICATIONS in the special set.
            if (specialPerms.contains(Manifest.permission.POST_NOTIFICATIONS)
                && sdkVersion >= 33 && targetSdkVersion >= 33
            ) {
                specialPerms.remove(Manifest.permission.POST_NOTIFICATIONS)
                normalPerms.add(Manifest.permission.POST_NOTIFICATIONS)
            }
            // The value -1 marks the colors and the original orientation as not set, and every
            // outcome set starts empty.
            val permissionRequest = PermissionRequest()
            permissionRequest.primaryColor = -1
            permissionRequest.secondaryColor = -1
            permissionRequest.originalOrientation = -1
            permissionRequest.granted = LinkedHashSet<String>()
            permissionRequest.rationale = LinkedHashSet<String>()
            permissionRequest.denied = LinkedHashSet<String>()
            permissionRequest.pendingDenied = LinkedHashSet<String>()
            permissionRequest.pendingPermanentDeniedPermissions = LinkedHashSet<String>()
            permissionRequest.forwardPermissions = LinkedHashSet<String>()
            // fragment stays null, so the request is tied to the activity alone.
            permissionRequest.activity = activity
            permissionRequest.fragment = null
            permissionRequest.permissions = normalPerms
            permissionRequest.specialPermissions = specialPerms
            // The caller's callback, which may be null, is wrapped here into three separate
            // handlers.
            permissionRequest.callback = ActivityEventHandler(context, callback)
            permissionRequest.stateListener = KindCallback(callback, 16)
            permissionRequest.resultCallback = ActivityEventHandler(isNoPermissionRequest, callback)

            //横竖屏动态切换适配
            if (Build.VERSION.SDK_INT != 26) {
                // Saves the requested orientation before changing it; on API 26 this block is
                // skipped and originalOrientation stays -1.
                permissionRequest.originalOrientation = permissionRequest.getActivity().getRequestedOrientation()
                val orientation =
                    permissionRequest.getActivity().getResources().getConfiguration().orientation
                // Portrait becomes sensor portrait and landscape becomes sensor landscape, so the
                // screen can flip within that orientation but not rotate across to the other; an
                // undefined orientation leaves the activity unchanged.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    permissionRequest.getActivity()
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    permissionRequest.getActivity()
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                }
            }

            //依次执行各项权限申请任务
            val chain = DataManager(28, 0)
            // Steps are appended in this order, with ResultCallbackAction used at four points told
            // apart by its second argument; only the node returned by chain.data is started here.
            chain.append(ResultCallbackAction(permissionRequest, 0))
            chain.append(RationaleAction(permissionRequest))
            chain.append(ResultCallbackAction(permissionRequest, 2))
            chain.append(ResultCallbackAction(permissionRequest, 3))
            chain.append(SettingsAction(permissionRequest))
            chain.append(CancelAction(permissionRequest))
            chain.append(ResultCallbackAction(permissionRequest, 1))
            chain.append(DeniedAction(permissionRequest))
            val node = chain.data as Node?
            if (node != null) {
                // When chain.data is null, no step is started and this method never calls the
                // callback.
                node.request()
            }
        } else {
            // 什么也不做直接回调成功
            callback?.onResult(true)
            // 并且改变状态
            isNoPermissionRequest.element = true
        }
    }

}
