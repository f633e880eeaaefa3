/*
 * Bundles an Int type, five strings and two GcfConfigBean objects, one under income_config and one
 * under vip_income_config, with no field nullable.
 */
package com.cylatia.gongduhaoshu.bean

data class GcfBean(
    var type: Int,
    var all_dp_value: String,
    var income_money: String,
    var vip_income_money: String,
    var income_dp_value: String,
    var vip_income_db_value: String,
    var income_config: GcfConfigBean,
    var vip_income_config: GcfConfigBean
)
