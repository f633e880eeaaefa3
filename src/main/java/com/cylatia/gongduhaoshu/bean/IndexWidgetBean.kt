/*
 * Holds one widget's title, image, link type and link URL; every field is required and can be
 * reassigned.
 */
package com.cylatia.gongduhaoshu.bean

data class IndexWidgetBean (
        var widget_title: String,
        var widget_img: String,
        var link_type: Int,
        var link_url: String
)
