/*
 * Lets the user choose or auto-detect a province, city and district, then returns them. initData
 * requests the city/area list through CityListCallback, and initView loads pinyin data, sets up
 * the list and requests the location permissions. gpsLocation builds a LocationHelper, chooses a
 * provider, tries the last known fix and asks for updates. Results come back through
 * onLocationResult into locationResult, which fills the province, city, district and districtCode
 * fields and shows them. Back, system back and confirm all go through setBackData, which returns
 * those fields as the activity result, posts a LocationEvent and finishes.
 */
package com.cylatia.gongduhaoshu.activity.setting.profile

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.LocationManager
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.setting.EditAreaResultObserver
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.CustomCityData
import core.EventDispatcher
import app.core.LocationHelper
import app.binding.LocationPickerBinding
import app.dialog.MessageDialogItem
import app.ui.setting.CityListCallback
import app.ui.setting.EditAreaTarget
import app.ui.setting.EditAreaInflater
import app.ui.setting.ListenerItem
import event.LocationEvent
import app.income.ActivityCallbacks
import app.local.DataManager
import app.network2.ApiClient
import org.json.JSONObject
import permission.PermissionHelper
import listener.PermissionCallback
import util.JsonUtils
import app.benefit2.UserViewModel

class EditAreaActivity : BaseMVVMActivity<LocationPickerBinding, UserViewModel>
    (EditAreaInflater, UserViewModel::class.java) {

    override fun initData() {
        initCityPicker()
    }

    override fun initObserve() {
        mBinding?.let { binding ->
            binding.commonTitleView.backIv.setOnClickListener { setBackDataClick(it) }
            binding.areaTv.setOnClickListener { cityPickClick(it) }
            binding.clickLocationFl.setOnClickListener { locateClick(it) }
            binding.locationFl.setOnClickListener { confirmClick(it) }
        }
        // Observes the view model's result LiveData through EditAreaResultObserver.
        mVM?.resultLiveData?.observe(this, Observer(EditAreaResultObserver(this, 6)))

        // A LocationEvent whose fromEditArea is false closes this screen. The event this screen
        // posts itself carries true, so it does not close it twice.
        val subscribe = EventDispatcher.getInstance().createObservable(LocationEvent::class.java).subscribe {
            selectionEvent(it)
        }
        // Adds the subscription to rxBusList along with the activity's other subscriptions.
        rxBusList.add(subscribe)
    }

    override fun initView() {
        initPinyin()

        mBinding?.let { binding ->
            binding.commonTitleView.titleTv.text = "选择地区"
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
        }

        initGPS()
    }

    private fun initPinyin() {
        // Builds a DataManager with a ListenerItem listener attached before JsonUtils.initPinyin
        // uses it.
        val dataManager = DataManager().also { it.addListener(ListenerItem(0)) }
        JsonUtils.initPinyin(dataManager)
    }

    /**
     * 定位权限
     */
    private fun initGPS() {
        val permissionArrayList = arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // Asks for fine and coarse location together. mContext must be non-null here, or the !!
        // throws.
        PermissionHelper.requestPermissions(mContext!!, PermissionCallback(this, 2), permissionArrayList)
    }

    /**
     * System back skips the default behaviour and returns the current selection like the back icon
     * does.
     */
    override fun onBackPressed() {
        setBackData()
    }

    private fun setBackDataClick(view: View) { setBackData() }

    private fun cityPickClick(view: View) {
        // 1 .校验数据
        if (mAllLocationArrayList.isEmpty()) return

        // 2. 获取目前的mCityArrayList, 城市列表
        val mCityArrayList = if (mVM != null) UserViewModel.findCityList(province, mAllLocationArrayList) else null

        // 校验数据
        if (mCityArrayList.isNullOrEmpty()) return

        SelectCityOrDistrictActivity.start(this, mCityArrayList, province)
    }

    var isInitCityPicker = false

    private fun initCityPicker() {
        ApiClient.instance.request(
            "/api/v1/Common/GetCityAreaList",LinkedHashMap(),
            String::class.java,
            CityListCallback(this)
        )
    }

    val mProvinceBeanArrayList = ArrayList<String>()
    val mAllLocationArrayList = ArrayList<CustomCityData>()
    
    /**
     * These fields are filled by locationResult or set from outside, and setBackData sends them
     * back exactly as they are.
     */
    var province = ""
    var city = ""
    var district = ""
    private var districtCode = ""

    private fun locateClick(view: View) {
        initGPS()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates and detaches the helper so no result reaches a destroyed
        // activity. This runs only when the helper still holds a manager.
        locationManager?.let { helper ->
            val manager = helper.locationManager
            if (manager != null) {
                manager.removeUpdates(helper.locationListener)
                helper.callback = null
                helper.locationManager = null
            }
        }
    }

    private fun selectionEvent(event: LocationEvent) {
        if (!event.fromEditArea) finish()
    }

    private fun confirmClick(view: View) {
        setBackData()
    }

    private fun setBackData() {
        // 设置回传数据
        val intent = Intent().apply {
            putExtra("province", province)
            putExtra("city", city)
            putExtra("district", district)
            putExtra("districtCode", districtCode)
        }

        setResult(RESULT_OK, intent)

        // The final true marks the event as coming from this screen, which selectionEvent relies
        // on to avoid finishing again.
        val holder = LocationEvent(province, city, district, districtCode, true)
        EventDispatcher.getInstance().submit(holder)

        finish()
    }

    /* 展示ui  */
    @SuppressLint("SetTextI18n")
    fun setLocation() {
        mBinding?.apply {
            clickLocationFl.visibility = View.GONE
            locationFl.visibility = View.VISIBLE
            // The three names are joined with single spaces; for example "P", "C" and "D" give "P
            // C D".
            areaTv.text = "$province $city $district"
        }

    }

    private var locationManager : LocationHelper? = null
    private fun locationResult(obj: JSONObject) {
        hiddenLoading()
        // An empty JSONObject means locating failed. The locate frame is shown again with an
        // error, and the fields keep their previous values.
        if (obj.length() == 0) {
            mBinding?.apply {
                clickLocationFl.visibility = View.VISIBLE
                locationTv.text = "获取定位失败，请检查是否开启GPS定位"
            }
        } else {
            province = obj.optString("province")
            city = obj.optString("city")
            // The district is read from the "subLocality" key, not from a "district" key.
            district = obj.optString("subLocality")
            districtCode = obj.optString("districtCode")

            // 设置数据
            setLocation()
        }

        // The helper is torn down after any result, so later updates cannot call back again.
        locationManager?.let { helper ->
            val manager = helper.locationManager
            if (manager != null) {
                manager.removeUpdates(helper.locationListener)
                helper.callback = null
                helper.locationManager = null
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun gpsLocation() {
        // When neither the GPS nor the network provider is on, the screen shows a prompt and a
        // dialog, and no helper is created.
        if (!isLocationServiceEnabled()) {
            mBinding?.clickLocationFl?.visibility = View.VISIBLE
            mBinding?.locationTv?.text = "定位服务未开启，请先开启定位服务"
            showOpenLocationServiceDialog()
            return
        }

        showLoading("定位中...", true)

        // Any earlier helper is stopped before a new one replaces it, so only one listener is
        // active at a time.
        locationManager?.let { helper ->
            helper.locationManager?.removeUpdates(helper.locationListener)
            helper.callback = null
            helper.locationManager = null
        }
        val locationHelper = LocationHelper()
        this.locationManager = locationHelper

        locationHelper.callback = EditAreaTarget(this)
        // Clears resultSent on the new helper before locating starts.
        locationHelper.resultSent = false

        // 依次选择网络定位、GPS 定位，都不可用时按条件选择
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_COARSE
        criteria.isAltitudeRequired = false
        criteria.powerRequirement = Criteria.POWER_LOW
        val manager = locationHelper.locationManager
        // Prefers the network provider, then GPS, and otherwise the best enabled provider for a
        // coarse, low-power fix without altitude. A null manager gives an empty provider, which
        // leads to the failure path below.
        val provider = if (manager != null) {
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                LocationManager.NETWORK_PROVIDER
            } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                LocationManager.GPS_PROVIDER
            } else {
                manager.getBestProvider(criteria, true)
            }
        } else {
            ""
        }

        val packageManager = App.appContext.packageManager
        // Both location permissions are checked against the application context, and a missing one
        // ends in the same empty-result path.
        if (packageManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, App.appContext.packageName) == PackageManager.PERMISSION_GRANTED
            && packageManager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, App.appContext.packageName) == PackageManager.PERMISSION_GRANTED
        ) {
            if (!TextUtils.isEmpty(provider)) {
                val currentManager = locationHelper.locationManager
                if (currentManager != null) {
                    try {
                        // A cached fix is used at once if there is one. Only this read is wrapped
                        // in a try, and updates are still requested afterwards.
                        val lastKnownLocation = currentManager.getLastKnownLocation(provider!!)
                        if (lastKnownLocation != null) {
                            locationHelper.requestArea(lastKnownLocation)
                        }
                    } catch (e: SecurityException) {
                        // 无法读取最近位置时继续请求定位更新
                    }
                    // Requests updates every 3000 ms with no minimum distance.
                    locationHelper.locationManager!!.requestLocationUpdates(provider!!, 3000L, 0f, locationHelper.locationListener)
                    // Posts a runnable bound to the helper on its main handler to run 12000 ms
                    // later.
                    locationHelper.mainHandler.postDelayed(androidx.constraintlayout.helper.widget.ActionRunnable(locationHelper, 20), 12000L)
                    return
                }
            }
            // Passes an empty JSONObject, the same shape that locationResult treats as a failed
            // location.
            locationHelper.finish(JSONObject())
        } else {
            locationHelper.finish(JSONObject())
        }
    }

    private fun isLocationServiceEnabled(): Boolean {
        // Asks the system service directly rather than the helper, so the check works before any
        // helper exists.
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun showOpenLocationServiceDialog() {
        // The dialog is tagged "open_location_service" in the fragment manager, and its button
        // action goes through ActivityCallbacks.
        MessageDialogItem("定位服务未开启", "请在系统设置中开启定位服务，以便自动识别所在城市", "去开启", ActivityCallbacks(this, 2)).show(supportFragmentManager, "open_location_service")
    }

    companion object {
        @JvmStatic
        fun onLocationResult(activity: EditAreaActivity, data: JSONObject) {
            activity.locationResult(data)
        }

        /** An observer's callback applied to the observed value. */
        @JvmStatic
        fun invokeFunction(function1: Function1<Any?, Any?>, obj: Any?) {
            function1.invoke(obj)
        }
    }
}
