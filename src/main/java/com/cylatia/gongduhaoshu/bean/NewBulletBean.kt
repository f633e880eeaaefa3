/*
 * Holds award texts, two button labels and the first button's jump target; every field is nullable
 * and defaults to null.
 */
package com.cylatia.gongduhaoshu.bean

data class NewBulletBean(
    var base_award_text: String? = null,
    var button_one_text: String? = null,
    var button_two_text: String? = null,
    var first_award_text: String? = null,
    var add_award_text: String? = null,
    var button_one_jump: String? = null
)
