/*
 * Holds one share copy entry: ids, a tag, its text and its category.
 */
package com.cylatia.gongduhaoshu.bean

data class ShareCopywritingItemBean(
    var id: Int = 0,
    var item_id: Int = 0,
    var item_type: Int = 0,
    var tag: Int = 0,         // 标签
    var content: String = "", // 文案
    var content_tag: String = "" // 文案分类
) {
    /**
     * Returns a new string and leaves content unchanged; no other escape sequences are converted.
     */
    fun getNormalizedContent(): String {        // 将字符串"\n"转为换行符
        return content.replace("\\n", "\n")
    }

    fun getNormalizedContentTag(): String {     // 去除content_tag首尾空白
        return content_tag.trim().toString()
    }
}
