/*
 * Holds a key with its expire time and ttl, all required.
 */
package com.cylatia.gongduhaoshu.bean

data class UserKeyResultBean(
    val key: String,
    val expire_time: Long,
    val ttl: Long
) {
}
