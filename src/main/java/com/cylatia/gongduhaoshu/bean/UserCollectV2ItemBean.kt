/*
 * Describes one collected entry: a business type and id, the book and chapter it points to, and an
 * action log, with every field nullable and null by default.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

/**
 * Java serialization of an instance also needs a non-null action_log to be serializable.
 */
data class UserCollectV2ItemBean(
    /**
     * 业务类型
     */
    var business_type: Int? = null,
    var business_id: Long? = null,
    /**
     * bookid
     */
    var book_id: Long? = null,
    /**
     * 书名
     */
    var book_title: String? = null,
    /**
     * bookicon
     */
    var book_cover: String? = null,
    /**
     * 章节id
     */
    var chapter_id: Long? = null,
    /**
     * 章节排序
     */
    var chapter_sort: Int? = null,
    /*
    * 书籍类型
    */
    var book_type: Int? = null,
    /**
     * 章节备注
     */
    var chapter_remark: String? = null,
    var action_log: ActionLogBean? = null
) : Serializable {

}
