/*
 * Share payload of title, description, image, link and subtitle, all empty by default;
 * Serializable.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class ShareData(
    var title: String = "",        // 标题
    var content: String = "",      // 描述
    var img: String = "",          // 分享图
    var url: String = "",          // 链接
    var sub_title: String = ""     // 副标题
) : Serializable
