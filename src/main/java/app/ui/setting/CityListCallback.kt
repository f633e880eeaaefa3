/*
 * Turns a JSON response of provinces, their cities and each city's districts into a tree of
 * CustomCityData and appends it to the editing activity's lists. onSuccess first walks the "list"
 * array, then, if the activity has a view model, rebuilds the province index from every name
 * collected so far. Names get a pinyin initial and are sorted, grouped by that initial and given
 * to a ProvinceAdapter.
 */
package app.ui.setting

import adapter.ProvinceAdapter
import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity
import com.cylatia.gongduhaoshu.bean.CustomCityData
import com.cylatia.gongduhaoshu.bean.Province
import app.live.SortComparator
import app.network2.ResultCallback
import org.json.JSONArray
import org.json.JSONObject
import util.JsonUtils
import java.util.ArrayList

class CityListCallback(private val activity: EditAreaActivity) : ResultCallback {
    override fun onSuccess(data: Any?) {
        // Non-String data throws ClassCastException and malformed JSON throws JSONException, both
        // before any list changes.
        var rootObject = JSONObject(data as String)
        var provinceArray = rootObject.optJSONArray("list")
        // Without a "list" array nothing is appended and isInitCityPicker stays as it was, but the
        // index below is still rebuilt from earlier entries.
        if (provinceArray != null) {
            for (i in 0 until provinceArray.length()) {
                var provinceObject = provinceArray.getJSONObject(i)
                val customCityData = CustomCityData()
                customCityData.id = provinceObject.optString("code")
                customCityData.name = provinceObject.optString("name")
                /*获取市群 */
                var cityArray: JSONArray? = provinceObject.optJSONArray("city_list")
                var cityList = ArrayList<CustomCityData>()
                if (cityArray != null) {
                    for (j in 0 until cityArray.length()) {
                        var cityData = CustomCityData()
                        var cityObject = cityArray.getJSONObject(j)
                        cityData.id = cityObject.optString("code")
                        cityData.name = cityObject.optString("name")
                        /*获取地区群 */
                        var districtArray = cityObject.optJSONArray("city_list")
                        var districtList = ArrayList<CustomCityData>()
                        if (districtArray != null && districtArray.length() != 0) {
                            for (k in 0 until districtArray.length()) {
                                val tempCityData = CustomCityData()
                                // Elements that are not objects are skipped, so districtList can
                                // be shorter than the array.
                                if (districtArray[k] is JSONObject) {
                                    val districtObject = districtArray.getJSONObject(k)
                                    tempCityData.id = districtObject.optString("code")
                                    tempCityData.name = districtObject.optString("name")
                                    districtList.add(tempCityData)
                                }
                            }
                        }
                        cityList.add(cityData)
                        cityData.list = districtList
                    }
                }
                customCityData.list = cityList
                // Names and nodes are appended in step, so index i of both lists is one province;
                // nothing clears them first.
                activity.mProvinceBeanArrayList.add(customCityData.name)
                activity.mAllLocationArrayList.add(customCityData)
                activity.isInitCityPicker = true
            }
        }

        if (activity.mVM != null) {
            // 生成带拼音首字母的省份列表并排序
            val sortedList = activity.mProvinceBeanArrayList.map { province ->
                val pinyinArray = JsonUtils.toPinyin(province)!!
                // The initial is the first element of the pinyin result uppercased, or "#" when
                // that result is empty; a null result throws.
                val initial = if (pinyinArray.isNotEmpty()) pinyinArray[0].toString().uppercase() else "#"
                Province(province, pinyinArray, initial)
            }.sortedWith(SortComparator(5))

            // 按首字母分组
            val groupedMap = sortedList.groupBy { it.initial }

            // 获取首字母列表
            val initials = groupedMap.keys.toList()

            // 设置适配器
            activity.mBinding?.let{
                // groupBy keeps the sorted order, so initials arrive in sort order.
                it.recyclerView.adapter = ProvinceAdapter(groupedMap, initials, Base64Utils(activity))
            }
        }
    }

    /**
     * Failures are ignored; lists and adapter keep their previous state.
     */
    override fun fail(errorCode: Int, errorMsg: String) {
    }

}
