/*
 * Holds an integer err_code and its err_err text; both fields have defaults, so it can be built
 * with no arguments.
 */
package com.cylatia.gongduhaoshu.bean

data class OtherError(
    var err_code: Int = 0,
    var err_err: String = ""
)
