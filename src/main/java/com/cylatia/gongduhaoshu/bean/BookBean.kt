/*
 * Serializable book record; book_type and is_vip_watch default to 1, and bind_shop_info defaults
 * to null when omitted.
 */
package com.cylatia.gongduhaoshu.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BookBean(
    var cover: String,
    var book_type: Int=1,
    var title: String,
    var book_id: String,
    var book_title: String,
    var chapter_num: String,
    var is_vip_watch:Int=1,
    var bind_shop_info: BindShopInfo? = null

):Serializable
