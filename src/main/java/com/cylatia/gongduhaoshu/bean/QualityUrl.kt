/*
 * Describes one playback quality option with its title, default quality level and play path.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

/**
 * Every field has a default, and Serializable lets instances pass through Java object
 * serialization.
 */
data class QualityUrl(
    /**
     * 画质标题
     */
    var title: String = "",
    /**
     * 默认画质等级
     */
    var default_quality: Int = 0,
    /**
     * 播放路径
     */
    var url: String = ""
) : Serializable
