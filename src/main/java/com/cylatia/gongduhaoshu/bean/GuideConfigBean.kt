/*
 * Carries the collect and share gold amounts, both held as strings.
 */
package com.cylatia.gongduhaoshu.bean

data class GuideConfigBean(
    var collect_gold:String,
    var share_gold:String,
)
