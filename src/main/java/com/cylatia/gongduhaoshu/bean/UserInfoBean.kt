/*
 * Models a user info response: user, token and task data plus optional extras.
 */
package com.cylatia.gongduhaoshu.bean

import com.google.gson.annotations.SerializedName

data class UserInfoBean(
    var user_data: UserBean,
    var token_data: TokenData,
    var task_data: TaskData,
    var user_info: UserBean,
    var android_youzan_key: String? = null,
    var buy_vip_url: String? = null,
    var window: UserInfoWindowBean? = null
) {
    /**
     * Properties in the body are left out of equals, hashCode and copy, and Gson fills this one
     * from real_name.
     */
    @SerializedName("real_name")
    var realName: String? = null

    @SerializedName("id_card_number")
    var idCardNumber: String? = null
}
