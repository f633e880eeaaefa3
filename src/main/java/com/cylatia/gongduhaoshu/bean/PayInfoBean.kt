/*
 * Carries the payment fields (app id, merchant number, prepay id, nonce, timestamp and sign) as
 * strings that must not be null.
 */
package com.cylatia.gongduhaoshu.bean

data class PayInfoBean(
    var appid: String,
    var partner_id: String,                          //商户号
    var prepay_id: String,                        //预支付后的返回值
    var nonce_str: String,
    var timestamp: String,
    var sign: String
)
