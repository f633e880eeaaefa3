/*
 * Holds one page of parent comments, with page number, total count and a no-more-data flag.
 */
package com.cylatia.gongduhaoshu.bean

data class CommentParentListBean(
    var list : MutableList<CommentParentBean>,
    var current_page: Int = -1,
    var total: Int,
    var  noMoreData:Boolean
)
