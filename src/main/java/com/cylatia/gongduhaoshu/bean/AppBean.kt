package com.cylatia.gongduhaoshu.bean

/**
 * App信息封装
 */
data class AppBean(
    var version: String,
    var version_code: String,
    var is_force_update: Int,
    var title: String,
    var detail: String,
    var download_url: String,
    var audit_version: String,
    var audit_status: Int,
    var detail_list: List<String>
)
