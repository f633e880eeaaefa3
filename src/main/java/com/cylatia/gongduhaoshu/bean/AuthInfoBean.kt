/*
 * Groups a real name and ID card number with an integer status.
 */
package com.cylatia.gongduhaoshu.bean

data class AuthInfoBean(
    var real_name: String,
    var id_card_number: String,
    var status: Int
)
