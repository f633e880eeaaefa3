/*
 * Wraps a read-only IndexBookListItemBean list that defaults to an empty list when not supplied.
 */
package com.cylatia.gongduhaoshu.bean

data class IndexBookListBean (
    val book_list:List<IndexBookListItemBean> = listOf(),
)
