/*
 * Plain holder for a boolean result, button text and a boolean lock flag.
 */
package com.cylatia.gongduhaoshu.bean

data class SignResultBean(
    var result: Boolean,
    var btn_text: String,
    var ad_is_lock: Boolean,
)
