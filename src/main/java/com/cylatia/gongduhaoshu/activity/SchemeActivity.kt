package com.cylatia.gongduhaoshu.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cylatia.gongduhaoshu.activity.booklist.BookListActivity
import com.cylatia.gongduhaoshu.activity.comment.CommentListActivity
import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.bean.VideoBean
import json.JsonUtils
import org.json.JSONObject

/**
 * Opens a youshugd:// link (from a push, a web page or a cold start) and closes: host "h5" opens
 * its "url" parameter in the web view; hosts "live", "booklist" and "comment" open their page; any
 * other link opens MainActivity with the link's query parameters as extras (tab_index,
 * mine_tab_index, home_top_tab, bookstack_tag_id...).
 */
class SchemeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        open(intent)
        finish()
    }

    private fun open(source: Intent?) {
        val uri = source?.data
        val url = uri?.getQueryParameter("url")
        if (uri != null && uri.host.equals("h5", true) && !url.isNullOrBlank()) {
            MyWebViewActivity.Companion.openUrl(this, url, "")
            return
        }
        // Pages a link opens directly: the live room (room_id), book lists, a chapter's comments.
        val page = when (uri?.host?.lowercase()) {
            "live" -> Intent(this, LiveRoomActivity::class.java).putExtra(LiveRoomActivity.EXTRA_ROOM_ID, uri.getQueryParameter("room_id"))
            "booklist" -> Intent(this, BookListActivity::class.java)
            "comment" -> Intent(this, CommentListActivity::class.java).putExtra("videoBean", JsonUtils.fromJson(VideoBean::class.java,
                JSONObject(uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }).put("comment_num", "0").toString()))
            else -> null
        }
        if (page != null) {
            startActivity(page)
            return
        }
        val main = Intent(this, MainActivity::class.java)
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        uri?.queryParameterNames?.forEach { name ->
            val value = uri.getQueryParameter(name).orEmpty()
            val number = value.toIntOrNull()
            if (number != null) main.putExtra(name, number) else main.putExtra(name, value)
        }
        startActivity(main)
    }
}
