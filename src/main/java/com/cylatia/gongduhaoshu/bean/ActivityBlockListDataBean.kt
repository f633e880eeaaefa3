/*
 * Wraps a mutable list of activity blocks that starts empty rather than null.
 */
package com.cylatia.gongduhaoshu.bean

data class ActivityBlockListDataBean(
        var list: ArrayList<ActivityBlockBean> = ArrayList()
)
