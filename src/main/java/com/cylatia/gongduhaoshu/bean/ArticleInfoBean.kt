package com.cylatia.gongduhaoshu.bean

import java.util.ArrayList

/**
 * 文章信息
 */
data class ArticleInfoBean(
    var title: String,
    var content: String,
    var img_url: String,
    var file_url: String,
    var high_light: ArrayList<String>,
    var type: Int
)
