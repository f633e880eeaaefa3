/*
 * Carries an upload result: a num string alongside a list of OssUrlBean entries.
 */
package com.cylatia.gongduhaoshu.bean

data class UploadFileResultBean(var num: String,
                                var list: List<OssUrlBean>
)
