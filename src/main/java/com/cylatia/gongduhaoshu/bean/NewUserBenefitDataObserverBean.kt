/*
 * Pairs a benefit data bean, which may be null, with an integer error code.
 */
package com.cylatia.gongduhaoshu.bean

data class NewUserBenefitDataObserverBean(
    var bean: NewUserBenefitDataBean?,
    var errorCode: Int
)
