package com.cylatia.gongduhaoshu.bean

/**
 * The first four fields have no defaults and must always be supplied.
 */
data class UserInfoBean(
    var user_data: UserBean,
    var token_data: TokenData,
    var task_data: TaskData,
    var user_info: UserBean,
    var android_youzan_key: String? = null,
    var buy_vip_url: String? = null,
    var window: UserInfoWindowBean? = null
) {

}
