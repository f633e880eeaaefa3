/*
 * Wraps the banner item list; @Keep preserves the class through code shrinking.
 */
package com.cylatia.gongduhaoshu.bean

import androidx.annotation.Keep

@Keep
data class BannerListBean(
    var list: ArrayList<BannerItemBean>
)
