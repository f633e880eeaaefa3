package com.cylatia.gongduhaoshu.bean

/**
 * 书单信息书籍
 * @param business_type 业务类型
 * @param business_id 业务ID
 * @param book_id 作品id
 * @param book_title 作品标题
 * @param chapter_id 章节id
 * @param cover 封面
 * @param author 作者
 * @param desc 小类型描述
 * @param description 描述
 * @param is_vip_watch 是否VIP的
 * @param is_new 是否最新
 */

data class BookListInfoBookBean(
	val business_type: Int = 0,
	val business_id: Int = 0,
	val book_id: Int = 0,
	val book_title: String? = null,
	val chapter_id : Int = 0,
	val cover: String? = null,
	val author: String? = null,
	val desc: String? = null,
	val description: String? = null,
	val is_new: Boolean = false,
	val is_vip_watch: Int = 2,
	val book_type: Int? = null,
	val action_log: ActionLogBean? = null

)
