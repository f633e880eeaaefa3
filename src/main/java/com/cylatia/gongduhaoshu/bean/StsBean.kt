/*
 * Serializable holder for a key id, secret, security token, expiration string and region, all
 * required.
 */
package com.cylatia.gongduhaoshu.bean

data class StsBean(
    var access_key_id:String,
    var access_key_secret:String,
    var expiration:String,
    var security_token:String,
    var region:String,
):java.io.Serializable
