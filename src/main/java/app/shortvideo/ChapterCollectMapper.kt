package app.shortvideo

import com.cylatia.gongduhaoshu.bean.VideoBean

// mode 0 maps a video to its collect flag ("" for the given chapter), otherwise prefixes a line with key
class ChapterCollectMapper(
    private val key: String,
    private val mode: Int,
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when (mode) {
            0 -> {
                val bean = value as VideoBean
                when {
                    // A chapter match takes priority over is_collect. A blank key never matches,
                    // so every video then gives "1" or "0".
                    !key.isBlank() && bean.chapter_id == key -> ""
                    bean.is_collect -> "1"
                    else -> "0"
                }
            }

            else -> key + (value as String)
        }
    }
}
