/*
 * Pairs one GoodsInfoBean with a mutable list of image strings.
 */
package com.cylatia.gongduhaoshu.bean

data class GoodsInfoDataBean(
    var goods_info: GoodsInfoBean,
    var img_list: ArrayList<String>,
)
