/*
 * Holds one activity entry: its text, image, button label, jump URL and type all default to empty
 * strings, and its action log may be null.
 */
package com.cylatia.gongduhaoshu.bean

data class ActivityBlockItemBean(
        var list_id: String = "",
        var title: String = "",
        var desc: String = "",
        var jump_url: String = "",
        var button_name: String = "",
        var type: String = "",
        var img: String = "",
        var action_log: ActionLogBean? = null
)
