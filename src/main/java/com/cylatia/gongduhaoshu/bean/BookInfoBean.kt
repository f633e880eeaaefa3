/*
 * Groups sts_token, video list, book record and play_chapter_id; every property is required and
 * none is nullable.
 */
package com.cylatia.gongduhaoshu.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BookInfoBean(
    var sts_token: StsBean,
    var video_list: List<VideoBean>,
    var book_info: BookBean,
    var play_chapter_id: String
):Serializable
