/*
 * Holds one book list entry; fields left out fall back to zero, null or an empty cover list.
 */
package com.cylatia.gongduhaoshu.bean

data class IndexBookListItemBean(
        val book_list_id:Int= 0, //书单ID
        val title:String?= null, //标题
        val description:String?= null, //描述
        val list_cover: List<String> = listOf(), //封面图
        val book_num:Int = 0 //书单下的书本数量

)
