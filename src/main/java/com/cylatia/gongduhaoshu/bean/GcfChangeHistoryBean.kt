/*
 * Wraps a read-only list of GcfChangeItemBean entries; only the property itself is reassignable.
 */
package com.cylatia.gongduhaoshu.bean

data class GcfChangeHistoryBean(var dp_value_list: List<GcfChangeItemBean>)
