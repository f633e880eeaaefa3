/*
 * Maps string keys to bullet window items, empty by default.
 */
package com.cylatia.gongduhaoshu.bean

import java.util.HashMap

data class BulletWindowBean(
    val list: HashMap<String, BulletWindowItemBean> = hashMapOf()
)
