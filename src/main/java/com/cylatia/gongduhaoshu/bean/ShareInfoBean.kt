/*
 * Share payload of title, description, image and link, with no defaults.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class ShareInfoBean(var title: String, var desc: String, var img: String, var url: String) : Serializable
