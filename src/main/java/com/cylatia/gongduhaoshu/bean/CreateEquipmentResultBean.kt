/*
 * Carries an equipment creation result; is_ok and is_p default to false when absent.
 */
package com.cylatia.gongduhaoshu.bean

data class CreateEquipmentResultBean(
   var equipment_id: String,
   var is_new: Boolean,
   var is_ok:Boolean=false,
   var is_p:Boolean=false,
   var open_teenage: Int,
   var current_time: Long
)
