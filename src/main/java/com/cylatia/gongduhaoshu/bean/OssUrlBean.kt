/*
 * Wraps a single oss_url string, which must not be null.
 */
package com.cylatia.gongduhaoshu.bean

data class OssUrlBean(
    var oss_url: String
)
