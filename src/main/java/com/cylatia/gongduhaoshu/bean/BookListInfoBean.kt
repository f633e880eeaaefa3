package com.cylatia.gongduhaoshu.bean

/**
 * 书单信息
 * @param book_list_info 书单信息
 * @param book_list  作品列表
 */
data class BookListInfoBean(
	val book_list_info: BookListInfoHeaderBean? = null,
	val book_list: List<BookListInfoBookBean> = emptyList()
)
