package com.cylatia.gongduhaoshu.bean

import java.util.ArrayList

/*******
 * @description ：新手礼包数据
 *
 ********/

data class NewUserBenefitDataBean(
    var module_title: String,               //标题
    var begin_date: String,                 //开始时间
    var end_date: String,                   //结束时间
    var checkin_data: CheckinDataBean,      //签到信息
    var task_list: ArrayList<TaskListItemBean>,      //任务列表
    var is_new_stage: Boolean
)
