/*
 * Video width, height and rotation, each defaulting to zero; Serializable as a whole.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class VideoMetaBean(
    var videoWidth: Int = 0,
    var videoHeight: Int = 0,
    var rotate: Int = 0
) : Serializable
