package com.cylatia.gongduhaoshu.activity.young

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * Shown in young mode between 22:00 and 06:00 or once an hour of use is reached: the app cannot be
 * used until the guardian's password is entered. Back leaves the app instead of closing the page.
 */
class YoungNoticeActivity : AppCompatActivity() {

    private val verifyPassword = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val side = (24 * resources.displayMetrics.density).toInt()
            setPadding(side, 0, side, 0)
        }
        content.addView(TextView(this).apply {
            text = "青少年模式下，每日22时至次日6时不可使用，单日使用时长不超过1小时"
            gravity = Gravity.CENTER
        })
        content.addView(Button(this).apply {
            text = "输入监护人密码"
            setOnClickListener {
                verifyPassword.launch(Intent(this@YoungNoticeActivity, YoungPasswordSettingActivity::class.java).putExtra("type", 1))
            }
        })
        setContentView(content)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                moveTaskToBack(true)
            }
        })
    }
}
