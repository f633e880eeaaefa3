/*
 * Adds user-account requests on top of BenefitViewModel. Each one goes through ApiClient.request
 * with an endpoint, ordered parameters, the expected response class and a callback. It fetches
 * profile info, updates the user's city, deletes the account, and searches a nested city list by
 * name.
 */
package app.benefit2

import androidx.lifecycle.MutableLiveData
import app.ad2.SessionCallback
import app.config.url.AppContextHolder
import app.network2.ApiClient
import app.network2.ResultCallback
import com.cylatia.gongduhaoshu.bean.CustomCityData
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.UserInfoBean
import java.util.ArrayList

class UserViewModel : BenefitViewModel() {
    @JvmField
    val userLiveData = MutableLiveData<Boolean>()
    @JvmField
    val resultLiveData = MutableLiveData<Boolean>()

    /**
     * Sends no parameters and wraps the caller's callback in SessionCallback with code 4 rather
     * than using it directly.
     */
    fun fetchUserInfo(callback: ResultCallback) {
        ApiClient.request(
            "/api/v1/User/Info",
            linkedMapOf(),
            UserInfoBean::class.java,
            SessionCallback(4, callback)
        )
    }

    fun updateCity(city: String, district: String, province: String, districtCode: String) {
        // Country is fixed and districtCode is sent as ad_code. The response goes to
        // SetSettingCallback bound to this model.
        ApiClient.request(
            "/api/v1/User/UpdateCity",
            linkedMapOf(
                "city" to city,
                "country" to "中国",
                "district" to district,
                "province" to province,
                "ad_code" to districtCode
            ),
            ResultBean::class.java,
            SetSettingCallback(this, 0)
        )
    }

    companion object {
        @JvmStatic
        fun findCityList(
            select: String,
            list: ArrayList<CustomCityData>
        ): ArrayList<CustomCityData>? {
            // A linear search that returns the sub-list of the first item whose name matches
            // exactly, or null when none matches or the list is empty.
            for (item in list) {
                if (item.name == select) {
                    return item.list as ArrayList<CustomCityData>
                }
            }
            return null
        }

        @JvmStatic
        fun destroyAccount(callback: ResultCallback, reason: String) {
            // The user id is read from AppContextHolder at call time, and the response is
            // requested as a String.
            ApiClient.request(
                "/api/v1/User/Destroy",
                linkedMapOf(
                    "user_id" to AppContextHolder.getUserId(),
                    "reason" to reason
                ),
                String::class.java,
                callback
            )
        }
    }
}
