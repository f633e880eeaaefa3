/*
 * Lets the user pick a city and then a district from a list passed in by intent, using one adapter
 * for both levels. The screen starts at city level. Tapping a city stores its name, hides the
 * subtitle and swaps in the districts that UserViewModel.findCityList returns for that city.
 * Tapping a district sends a LocationEvent through EventDispatcher with the province, city,
 * district and the district's id, then closes. Back from district level restores the city list and
 * clears city and district. An empty city is what marks city level everywhere in this class.
 */
package com.cylatia.gongduhaoshu.activity.setting.profile

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemClickCallback
import app.city.CityListAdapter
import app.benefit2.UserViewModel
import app.binding.RecyclerPageBinding2
import core.EventDispatcher
import event.LocationEvent
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.CustomCityData

class SelectCityOrDistrictActivity :
    BaseMVVMActivity<RecyclerPageBinding2, UserViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context, list: ArrayList<CustomCityData>, province: String) {
            val intent = Intent(context, SelectCityOrDistrictActivity::class.java)
            intent.putParcelableArrayListExtra("list", list)
            intent.putExtra("province", province)
            context.startActivity(intent)
        }

        @JvmStatic
        fun show(context: Context, list: ArrayList<CustomCityData>, province: String) {
            start(context, list, province)
        }

        /** The title bar's back: from districts back to the city list, at city level it closes. */
        @JvmStatic
        fun onNavigationClick(activity: SelectCityOrDistrictActivity, view: android.view.View) {
            // Same steps as the backIv listener set in initObserve.
            if (TextUtils.isEmpty(activity.city)) {
                activity.finish()
            } else {
                activity.cityAdapter?.submitList(activity.cityList)
                activity.city = ""
                activity.district = ""
                activity.initCityTitle()
            }
        }
    }

    /**
     * Cities from the intent, kept so that back from district level can show them again.
     */
    private var cityList: ArrayList<CustomCityData>? = null
    /**
     * Districts of the chosen city; null until a city is tapped.
     */
    private var districtList: ArrayList<CustomCityData>? = null

    private var cityAdapter: CityListAdapter? = null

    private var province = ""
    /**
     * Empty means city level, and every click and back decision branches on it. initView may
     * preset it from a "city" extra, which start never puts.
     */
    private var city = ""
    private var district = ""

    /**
     * The listener is set on cityAdapter, which initRecyclerView creates, so it only takes effect
     * if initView has already run.
     */
    override fun initObserve() {
        // position indexes whichever list is shown: cityList while city is empty, districtList
        // after that.
        cityAdapter?.clickListener = ItemClickCallback OnItemClick@{ _, _, position ->
            if (TextUtils.isEmpty(city)) {
                if (cityList.isNullOrEmpty()) return@OnItemClick

                // For example, position 2 picks the third city, and its name moves the screen to
                // district level.
                city = cityList!![position].name
                initCityTitle()

                // Districts come from the static findCityList, given the picked name and the full
                // city list; mVM is only checked for null.
                districtList = (if (mVM != null) UserViewModel.findCityList(city, cityList!!) else null) as ArrayList<CustomCityData>
                cityAdapter?.submitList(districtList)
            } else {
                if (districtList == null) return@OnItemClick

                district = districtList!![position].name

                // The event carries the id of the picked district, not of the city.
                EventDispatcher.getInstance().submit(
                    LocationEvent(
                        province,
                        city,
                        district,
                        districtList!![position].id,
                        false
                    )
                )
                finish()
            }
        }
        mBinding?.titleBar?.backIv?.setOnClickListener {
            if (TextUtils.isEmpty(city)) {
                finish()
            } else {
                cityAdapter?.submitList(cityList)
                // Clearing city before initCityTitle makes the subtitle show again for city level.
                city = ""
                district = ""
                initCityTitle()
            }
        }
    }

    override fun initView() {
        // Keys match those written by start.
        cityList = intent.getParcelableArrayListExtra("list")
        province = intent.getStringExtra("province") ?: ""
        city = intent.getStringExtra("city") ?: ""

        mBinding?.titleBar?.titleTv?.text = "选择地区"
        initCityTitle()

        initRecyclerView()
    }

    override fun initData() {

    }

    /**
     * The subtitle shows only at city level and is removed from the layout at district level.
     */
    private fun initCityTitle() {
        if (TextUtils.isEmpty(city)) {
            mBinding?.subTitleTv?.visibility = View.VISIBLE
            mBinding?.subTitleTv?.text = "城市"
        } else {
            mBinding?.subTitleTv?.visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        mBinding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(this@SelectCityOrDistrictActivity)
            cityAdapter = CityListAdapter()
            recyclerView.adapter = cityAdapter
            // The first list shown is always the city list.
            cityAdapter!!.submitList(cityList)
        }
    }
}
