/*
 * Carries one boolean result, which defaults to true when not supplied.
 */
package com.cylatia.gongduhaoshu.bean

import androidx.annotation.Keep

@Keep
data class BindWxAccountResult(
    var result: Boolean = true,
)
