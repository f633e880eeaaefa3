package com.cylatia.gongduhaoshu.bean

/**
 * App更新时的实体对象
 */
data class AppUpdateBean(
    var app: AppBean,
    var guide_config: GuideConfigBean
)
