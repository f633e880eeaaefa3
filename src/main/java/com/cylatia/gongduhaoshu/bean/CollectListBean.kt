/*
 * Wraps a list of CollectItemBean so the whole list can be serialized as one object.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class CollectListBean(
    var list: List<CollectItemBean>
) : Serializable
