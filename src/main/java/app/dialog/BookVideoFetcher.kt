/*
 * Requests a book's video list from the server. The business and chapter fields of a VideoBean
 * become request parameters, and the response is parsed as BookInfoBean and handed to the caller's
 * ResultCallback. Because the class implements a two-argument function type, an instance can be
 * passed wherever such a lambda is expected.
 */
package app.dialog

import app.network2.ApiClient
import app.network2.ResultCallback
import com.cylatia.gongduhaoshu.bean.BookInfoBean
import com.cylatia.gongduhaoshu.bean.VideoBean

class BookVideoFetcher(val variant: Int) : (VideoBean, ResultCallback) -> Unit {

    /**
     * Fetch videos for a book from the server.
     */
    fun fetchBookVideos(bean: VideoBean, callback: ResultCallback) {
        val client = ApiClient
        // linkedMapOf keeps the four parameters in the order they are added.
        val map = linkedMapOf(
            Pair("business_type", bean.business_type),
            Pair("business_id", bean.business_id),
            Pair("collection_id", bean.collection_id),
            Pair("chapter_id", bean.chapter_id)
        )
        client.request("/api/v2/Index/BookVideoList", map, BookInfoBean::class.java, callback)
    }

    override fun invoke(bean: VideoBean, callback: ResultCallback) {
        fetchBookVideos(bean, callback)
    }
}
