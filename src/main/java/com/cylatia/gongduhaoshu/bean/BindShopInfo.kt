/*
 * Nullable shop link fields that default to null; Serializable so BookBean, which holds one, can
 * serialize.
 */
package com.cylatia.gongduhaoshu.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BindShopInfo(
    var title: String? = null,
    var app_url: String? = null,
    var goods_id:String? = null,
    var action_log:ActionLogBean? = null
):Serializable
