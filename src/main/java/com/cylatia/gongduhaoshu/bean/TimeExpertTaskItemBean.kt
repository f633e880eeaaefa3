/*
 * Holds the title, remark, icon and button text of one task item, all four as required non-null
 * strings.
 */
package com.cylatia.gongduhaoshu.bean

data class TimeExpertTaskItemBean(var title: String,
                                  var remark: String,
                                  var icon: String,
                                  var button_text: String)
