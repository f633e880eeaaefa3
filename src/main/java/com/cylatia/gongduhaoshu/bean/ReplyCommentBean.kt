/*
 * Holds one reply to a comment, with the replying user's data embedded as a UserBean.
 */
package com.cylatia.gongduhaoshu.bean

/**
 * No field has a default, so each must be supplied.
 */
data class ReplyCommentBean(
    var reply_id: String,         //续评论ID
    var comment_id: String,		           //评论ID
    var business_type: Int,	               //业务类型
    var uid: String,		                   //用户ID
    var content: String,	     //回复内容
    var create_time: String,              //创建时间
    var user_data: UserBean,
    var is_del: Int                  //是否删除
)
