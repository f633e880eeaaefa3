/*
 * Check-in popup data: period dates, counts, reminder flag, texts and the per-day item list.
 */
package com.cylatia.gongduhaoshu.bean

import java.util.ArrayList

data class SignListData(
    var pop_title: String,          // 弹窗标题
    var begin_date: String,         // 签到开始日期
    var end_date: String,           // 签到结束日期
    var total_num: String,          // 签到期总共打卡次数
    var checkin_num: String,        // 已打卡次数
    var open_remind: Int,           // 是否开启消息提醒
    var encourage_text: String,     // 鼓励文字
    var btn_text: String,           // 签到按钮文案
    var checkin_list: ArrayList<CheckinListItemBean> // 签到天数item列表
)
