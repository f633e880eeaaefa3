package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

/**
 * 该类用于上传行为日志
 * @property sdet 上传行为事件唯一标识ID
 * @property sded 扩展字段，Map类型
 */
data class ActionLogBean(
    var sdet: String = "",
    var sded: HashMap<String, Any>? = null
) : Serializable
