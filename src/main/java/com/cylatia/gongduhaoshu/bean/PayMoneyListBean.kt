/*
 * Groups a mutable list of PayMoneyBean entries with boolean flags, nullable strings and an
 * OtherError value.
 */
package com.cylatia.gongduhaoshu.bean

import java.util.ArrayList

/**
 * is_bind, is_watch_ad, bind_nickname and other_err have no defaults, so callers must always pass
 * them.
 */
data class PayMoneyListBean(
    var list: ArrayList<PayMoneyBean>,
    var is_bind: Boolean,
    var is_sign: Boolean = false,
    var is_bind_mobile: Boolean = false,
    var is_watch_ad: Boolean,
    var bind_nickname: String,
    var id_card_no: String? = "",
    var other_content: String? = "",
    var other_err: OtherError,
    var txname: List<String>? = null
)
