package com.cylatia.gongduhaoshu.bean

/**
 * 分享文案
 */
data class ShareCopywritingBean(
    var list: MutableList<ShareCopywritingItemBean>?= null
)
