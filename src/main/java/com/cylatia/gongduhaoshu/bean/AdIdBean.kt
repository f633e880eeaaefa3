package com.cylatia.gongduhaoshu.bean

/**
 * No field has a default, so every value must be given at construction.
 */
data  class AdIdBean(
    var ad_id: String,//广告id
    var ad_name: String, //任务名称
    var ad_type: Int, //任务类型
    var ad_platform: Int, //投放平台
    var ad_os: Int, //广告系统
    var task_id: String //任务id
)
