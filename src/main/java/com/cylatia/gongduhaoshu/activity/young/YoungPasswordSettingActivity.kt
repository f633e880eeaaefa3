/*
 * Drives a four-digit teen-mode password screen in one of three modes, chosen by the intent extra
 * "type": set a new password (0 or any other value), enter it to keep using the app (1), or close
 * the mode (2). A hidden edit field takes the typing. updateVerifyCodeViews copies its text into
 * four boxes and calls checkInputOver, which stores the code in password or confirmPassword
 * depending on the step. The next button either moves setting mode to a confirm step or sends a
 * request through ApiClient. The outcome arrives later as a ResultEvent from EventDispatcher; it
 * updates App flags, posts an ActivityCloseEvent and finishes. Failed entries are saved under
 * YOUNG_PW_ERROR_KEY, and onResume reloads the lock for the current day.
 */
package com.cylatia.gongduhaoshu.activity.young

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import cc.youshu.gongdu.R

import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.YoungModeUserTimeBean
import com.google.gson.Gson

import app.binding.VerifyCodeBinding
import app.ad2.ShellViewModel
import app.income.InputTextWatcher
import app.callbacks.ApiCallback
import app.network2.ApiClient
import app.ui.ActivityCloseEvent
import app.ui.AppUtils
import app.ui.ResultEvent
import core.EventDispatcher
import app.core.PreferenceStore
import app.util.isToday

/**
 * 设置、输入密码
 */
class YoungPasswordSettingActivity : BaseMVVMActivity<VerifyCodeBinding, ShellViewModel>() {

    /**
     * Holds the code captured in step 1, which is also the only step for types 1 and 2; this value
     * is sent to the server.
     */
    private var password = ""
    private var confirmPassword = ""
    /**
     * Only type 0 ever moves this to 2. The back button and checkInputOver read it to decide which
     * field receives the code.
     */
    @JvmField var currentType = 1 // 设置密码第一步，确认密码第二步
    private var type = 0// 0设置密码 1 输入密码 2 关闭青少年模式
    /**
     * When true, clicks in types 1 and 2 only show a toast and send no request. It is set both
     * from the in-memory count and from the saved record in onResume.
     */
    private var isErrorMax = false
    /**
     * Counted in memory only and starts at 0 for each instance; reaching 5 sets isErrorMax and
     * saves the record.
     */
    private var passwordErrorNum = 0

    lateinit var numViewList: MutableList<TextView>

    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Defaults to 0 when the extra is missing, so a missing extra means set-password mode.
        type = intent.getIntExtra("type", 0)

        numViewList = arrayListOf()

        mBinding?.apply {
            numViewList.add(etCode1)
            numViewList.add(etCode2)
            numViewList.add(etCode3)
            numViewList.add(etCode4)

            // Focus goes to the hidden field that receives the typing; the keyboard is shown 200
            // ms later on the main looper.
            editEt.requestFocus()
            Handler(Looper.getMainLooper()).postDelayed({
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(
                    editEt,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }, 200)

            titleView.backIv.setOnClickListener {
                // Back from the confirm step returns to step 1 instead of closing. It clears the
                // field and confirmPassword, refills the boxes from a four-character password, and
                // rechecks so the button background matches.
                if (currentType == 2) {
                    editEt.setText("")
                    currentType = 1
                    confirmPassword = ""
                    subTitleTv.text = "设置密码"
                    nextBtn.text = "下一步"
                    if (password.length == 4) {
                        etCode1.text = password[0].toString()
                        etCode2.text = password[1].toString()
                        etCode3.text = password[2].toString()
                        etCode4.text = password[3].toString()
                    }
                    checkInputOver(currentType)
                } else {
                    // In step 1, or in types 1 and 2, back closes the screen.
                    finish()
                }
            }

            // The else branch covers 0 and any unexpected value, so those show the set-password
            // text with no forgot link.
            when (type) {
                1 -> {
                    subTitleTv.text = "输入密码"
                    descTv.text = "监护人输入密码后，继续使用APP"
                    forgetPasswordTv.visibility = View.VISIBLE
                    nextBtn.text = "确定"
                }

                2 -> {
                    subTitleTv.text = "关闭青少年模式"
                    descTv.text = "请输入开启青少年模式时设置的密码"
                    forgetPasswordTv.visibility = View.VISIBLE
                    nextBtn.text = "确定"
                }

                else -> {
                    descTv.text = "开启青少年模式，需要先设置独立密码"
                    subTitleTv.text = "设置密码"
                    forgetPasswordTv.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun checkInputOver(currentType: Int = 1): Boolean {
        // Counts as complete only when all four boxes are non-empty. If any box is empty, it
        // returns false, sets the other background and leaves both stored codes unchanged.
        var isInputOver = false
        mBinding?.apply {
            if (etCode1.text.isNotEmpty() && etCode2.text.isNotEmpty() && etCode3.text.isNotEmpty() && etCode4.text.isNotEmpty()) {
                isInputOver = true
            }

            nextBtn.background =
                resources.getDrawable(if (isInputOver) R.drawable.gj else R.drawable.ew, null)
            if (isInputOver) {
                if (currentType == 1) {
                    // Example: boxes 1, 2, 3, 4 give "1234". Calling toString on the first box
                    // makes the + operations join strings.
                    password = etCode1.text.toString() + etCode2.text + etCode3.text + etCode4.text
                } else {
                    confirmPassword =
                        etCode1.text.toString() + etCode2.text + etCode3.text + etCode4.text
                }
            }
        }
        return isInputOver
    }

    @SuppressLint("SuspiciousIndentation")
    override fun initObserve() {

        mBinding?.apply {
            editEt.addTextChangedListener(InputTextWatcher(this@YoungPasswordSettingActivity, 2))

            nextBtn.setOnClickListener {
                // A click does nothing unless all four boxes are filled, and it also refreshes the
                // stored code for the current step.
                if (checkInputOver(currentType)) {
                    when (type) {
                        0 -> {
                            if (currentType == 1) {
                                // Moves to the confirm step and clears the field and boxes;
                                // password keeps the step-1 value.
                                currentType = 2
                                editEt.setText("")
                                subTitleTv.text = "确认密码"
                                nextBtn.text = "开启青少年模式"
                                etCode1.text = ""
                                etCode2.text = ""
                                etCode3.text = ""
                                etCode4.text = ""
                            } else {
                                // Example: "1234" against "1243" shows the mismatch toast and
                                // stays on the confirm step with the boxes still filled.
                                if (password == confirmPassword) {
                                    // Requests go out only while the view model is non-null. The
                                    // outcome is not returned here; it arrives through the
                                    // ResultEvent subscription below.
                                    if (mVM != null) {
                                        ApiClient.request(
                                            "/api/v1/Teenager/SetPassword",
                                            mapOf(
                                                "equipment_code" to AppUtils.getDeviceId(),
                                                "password" to password,
                                                "confirm_password" to confirmPassword
                                            ),
                                            ResultBean::class.java,
                                            ApiCallback(4)
                                        )
                                    }
                                } else {
                                    AppUtils.showToastText("两次输入密码不一致，请重试")
                                }
                            }
                        }

                        else -> {
                            // Types 1 and 2 share this lock, although only type 1 increases the
                            // counter.
                            if (isErrorMax) {
                                AppUtils.showToastText("密码错误次数过多，请明天再试")
                                return@setOnClickListener
                            }
                            if (mVM != null) {
                                // The request includes type, so the same call serves both continue
                                // (1) and close (2).
                                ApiClient.request(
                                    "/api/v1/Teenager/VerifyPassword",
                                    mapOf(
                                        "password" to password,
                                        "equipment_code" to AppUtils.getDeviceId(),
                                        "type" to type
                                    ),
                                    ResultBean::class.java,
                                    ApiCallback(2)
                                )
                            }
                        }
                    }
                }
            }

            //忘记密码
            forgetPasswordTv.setOnClickListener {
                startActivity(YoungForgetPasswordActivity::class.java)
            }
        }

        // Handles every ResultEvent posted while subscribed, branching on this screen's type
        // rather than on which request was sent.
        val rxSubscription =
            EventDispatcher.getInstance().createObservable(ResultEvent::class.java)
                .subscribe { event ->
                    val success = event.result
                    when (type) {
                        1 -> {
                            // failed is checked before result, so a failed event never reaches the
                            // success branch.
                            if (event.failed) {
                                // Example: the fifth failure makes the count 5 and isErrorMax
                                // true. A new record stamps the current time; an existing record
                                // keeps its timestamp and gets its time field overwritten with the
                                // count.
                                passwordErrorNum++
                                isErrorMax = passwordErrorNum >= 5
                                if (isErrorMax) {
                                    val jsonString = PreferenceStore.getStringValue(YOUNG_PW_ERROR_KEY)
                                    val bean = if (TextUtils.isEmpty(jsonString)) {
                                        YoungModeUserTimeBean(
                                            System.currentTimeMillis(), passwordErrorNum
                                        )
                                    } else {
                                        require(!TextUtils.isEmpty(jsonString)) { "json can not null" }
                                        Gson().fromJson(jsonString, YoungModeUserTimeBean::class.java)
                                            .apply { time = passwordErrorNum }
                                    }
                                    val json = Gson().toJson(bean)
                                    PreferenceStore.putString(YOUNG_PW_ERROR_KEY, json)
                                }
                            } else if (success) {
                                // Marks the password as checked, posts a close event with true and
                                // returns RESULT_OK to the caller.
                                App.youngPasswordChecked = true
                                EventDispatcher.getInstance().submit(ActivityCloseEvent(true))
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }

                        2 -> {
                            if (success) {
                                // Closing the mode clears both App flags and posts a close event
                                // with false.
                                App.youngModeOn = false
                                App.youngPasswordChecked = false
                                EventDispatcher.getInstance().submit(ActivityCloseEvent(false))
                                AppUtils.showToastText("关闭成功")
                                finish()
                            }
                        }

                        else -> {
                            if (success) {
                                // After a password is set, the mode is turned on, MainActivity
                                // opens on tab_index 0, and a close event with true is posted.
                                App.youngModeOn = true
                                // 回到主页
                                val intent = Intent(
                                    this@YoungPasswordSettingActivity,
                                    MainActivity::class.java
                                )
                                intent.putExtra("tab_index", 0)
                                startActivity(intent)
                                EventDispatcher.getInstance().submit(ActivityCloseEvent(true))
                                finish()
                            }
                        }
                    }
                }
        // Kept in rxBusList held by the base activity.
        rxBusList.add(rxSubscription)
    }

    companion object {
        /** Shows the typed code in the four boxes, then refreshes the button for the current step. */
        @JvmStatic
        fun updateVerifyCodeViews(activity: YoungPasswordSettingActivity, binding: VerifyCodeBinding) {
            // A null text becomes an empty code, which empties all boxes.
            val code = binding.editEt.text?.toString() ?: ""
            val boxes = listOf(binding.etCode1, binding.etCode2, binding.etCode3, binding.etCode4)
            // Example: code "12" gives boxes "1", "2", "", "". Characters past the fourth are
            // ignored.
            boxes.forEachIndexed { i, box -> box.text = if (code.length > i) code[i].toString() else "" }
            // Keeps the button background and the stored code in step with each change.
            activity.checkInputOver(activity.currentType)
        }

        /**
         * Stores a JSON YoungModeUserTimeBean: timeStamp holds when the lock began and time holds
         * the failure count.
         */
        const val YOUNG_PW_ERROR_KEY = "young_pw_error_max"

        /** "Forgot password": opens the young-mode password reset screen. */
        @JvmStatic
        fun handleForgetPasswordClick(activity: YoungPasswordSettingActivity, view: android.view.View) {
            // Opens the same screen as the forgetPasswordTv click listener.
            activity.startActivity(YoungForgetPasswordActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // No saved record means no lock.
        val jsonString = PreferenceStore.getStringValue(YOUNG_PW_ERROR_KEY)
        var result = false
        if (!TextUtils.isEmpty(jsonString)) {
            require(!TextUtils.isEmpty(jsonString)) { "json can not null" }
            val data = Gson().fromJson(jsonString, YoungModeUserTimeBean::class.java)
            // A record from today locks entry at 5 or more failures; a record from another day is
            // removed, so the count starts fresh.
            if (data.timeStamp.isToday()) {
                if (data.time >= 5) {
                    result = true
                }
            } else {
                PreferenceStore.removeKey(YOUNG_PW_ERROR_KEY)
            }
        }
        // Overwrites any in-memory value on each resume, so the saved record decides the lock.
        isErrorMax = result
    }
}
