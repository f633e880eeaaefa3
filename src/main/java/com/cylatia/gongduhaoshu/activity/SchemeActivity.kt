package com.cylatia.gongduhaoshu.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity

/**
 * Opens a youshugd:// link (from a push, a web page or a cold start) and closes: host "h5" opens
 * its "url" parameter in the web view; any other link opens MainActivity with the link's query
 * parameters as extras (tab_index, mine_tab_index, home_top_tab, bookstack_tag_id...).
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
