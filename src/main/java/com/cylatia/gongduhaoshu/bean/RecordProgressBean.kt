/*
 * Carries one playback progress record: business, collection and chapter ids plus timing and
 * progress values, serializable through java.io.Serializable.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

/**
 * The four ids default to 0, but the six timing and progress values have no defaults and must
 * always be passed.
 */
data class RecordProgressBean(
    var business_type: Int = 0,
    var business_id: Int = 0,      // 所属包ID
    var collection_id: Int = 0,    // 所属专辑Id
    var chapter_id: Int = 0,       // 所属章节id

    var time_length: Int,
    var start_progress: Long,
    var learning_progress: Long,
    var total_progress: Long,
    var play_start_time: Long,
    var play_end_time: Long,

) : Serializable {

    /**
     * Replaces the generated toString with one that wraps the four Int ids in quotes.
     */
    override fun toString(): String {
        return "RecordProgressBean(business_type='$business_type', business_id='$business_id', collection_id='$collection_id', chapter_id='$chapter_id', time_length=$time_length, start_progress=$start_progress, learning_progress=$learning_progress, total_progress=$total_progress, play_start_time=$play_start_time, play_end_time=$play_end_time)"
    }
}
