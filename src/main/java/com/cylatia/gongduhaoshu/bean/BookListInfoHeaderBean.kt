package com.cylatia.gongduhaoshu.bean

/**
 * 书单信息头部
 * @param business_type 业务类型
 * @param business_id 业务ID
 * @param title 标题
 * @param description 描述
 * @param cover 图片
 * @param book_num 书单下作品数量
 * @param is_collect 是否收藏
 * @param share_info 分享信息
 */
data class BookListInfoHeaderBean(
	val business_type: Int = 0,
	val business_id: Int = 0,
	val title: String? = null,
	val description: String? = null,
	val cover: String? = null,
	val book_num: Int = 0,
	val is_collect: Boolean = false,
	val share_info: ShareInfoBean? = null
)
