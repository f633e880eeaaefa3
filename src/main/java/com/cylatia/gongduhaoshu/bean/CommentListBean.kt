/*
 * Pairs a mutable CommentBean list with a separately stored total count.
 */
package com.cylatia.gongduhaoshu.bean

data class CommentListBean(
    var list: MutableList<CommentBean>,
    var total: Int
)
