/*
 * Holds one user's account profile (identity, contact, location, VIP status, binding flags,
 * ranking and income figures) as mutable properties. The data class derives equals, hashCode,
 * toString and copy from every constructor property, and Serializable lets instances go through
 * Java object serialization.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

/**
 * Only vip_text, fx_level_text, fx_level_img and the last five properties have defaults. Callers
 * must supply every other property, and named arguments are needed to skip the defaulted ones
 * placed mid-list.
 */
data class UserBean (
    var user_id: String,
    var youshu_uid: String,
    var nickname: String,
    var avatar: String,
    var mobile: String,
    var sex: Int,
    var intro: String,
    var email: String,
    var birthday: String,
    var country: String,
    var province: String,
    var city: String,
    var district: String,
    var is_vip: Int,
    var vip_end_time: String,
    var role : Int,
    var role_name: String,
    var ranking: String,
    var has_msg: Int,
    var is_bind_wx: Int,
    var mobile_text: String,
    var is_bind_mobile: Boolean,
    var source:String,
    var is_new_stage:Boolean,
    var vip_days:String,
    var vip_background_img:String,
    var is_show_invite:Boolean,
    var fx_level:Int,
    var fx_level_text:String?=null,
    var fx_level_img:String?=null,
    var vip_bk_img:String,
    var vip_bk_text:String,
    var vip_text:String?=null,
    var is_message_read:Int,
    var  is_cash:Boolean,
    var income_draw_money: Int,
    var fans_num: String = "",
    var alipay: String = "",
    var user_feed_id: Int = 0,
    var has_admin_priviledge: Boolean = false,
    var invite_num: Int = 0
) : Serializable
