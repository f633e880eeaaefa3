/*
 * Holds one item's book, chapter, share and media fields and turns loosely typed server flags into
 * booleans. The entry flags for like, collect and comment go through one tolerant parser, while
 * the share button flag repeats the same rules inline. The media kind comes from media_type when
 * present; otherwise it is inferred from book_info and the audio and video ids.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable
import java.util.HashMap
import java.util.Locale

/**
 * As a Java-Serializable class, nested beans like BookBean and ShareInfoBean must also be
 * serializable, or writing a non-null one throws NotSerializableException.
 */
data class VideoBean(var type: String,
                     var business_type: String,
                     var business_id: String,
                     var collection_id: String,
                     var chapter_id: String,
                     var chapter_title: String,
                     var abstract: String,
                     var oss_video_id: String,
                     var oss_audio_id: String = "",
                     var like_num: String,
                     var comment_num: String,
                     var collect_num: String,
                     var is_like: Boolean,
                     var is_collect: Boolean,
                     var forward_num: String,
                     var book_info: BookBean,
                     var share_info: ShareInfoBean,
                     var oss_video_cover: String,
                     var oss_audio_cover: String = "",
                     var selected: Boolean,
                     var is_watch: Boolean,
                     var is_share_info: String = "",
                     /** 分享按钮展示（接口可能为 bool / 0-1 / "1"） */
                     var is_share: Any? = null,
                     var is_like_show: Any? = null,
                     var is_collect_show: Any? = null,
                     var is_comment_show: Any? = null,
                     var is_omment_show: Any? = null,
                     var action_log: ActionLogBean? = null,
                     var action_log_type: HashMap<String, String>? = null,
                     var video_meta: VideoMetaBean? = null,
                     /** 接口字段 [media_type]：媒体类型 audio / video / img */
                     var media_type: String = "",
                     /** 接口字段 [bind_shop_info]：商品信息 */
                     var bind_shop_info: BindShopInfo? = null,
                     /** 接口字段 [scheme] */
                     var scheme: String = "") : Serializable {

    /**
     * 入口展示标记：缺省视为展示；Boolean 取其值；数字仅 1 展示；
     * 字符串仅「1」或 "true" 展示；其它类型视为展示。
     */
    private fun resolvedShowFlag(value: Any?): Boolean {
        if (value == null) return true
        return when (value) {
            is Boolean -> value
            is Number -> value.toInt() == 1
            is String -> value == "1" || value.equals("true", ignoreCase = true)
            else -> true
        }
    }

    /** 收藏入口 */
    fun canShowCollectEntry(): Boolean = resolvedShowFlag(is_collect_show)

    /** 评论入口：is_comment_show 缺省时取 is_omment_show */
    fun canShowCommentEntry(): Boolean {
        // A non-null is_comment_show wins even when it says hidden; is_omment_show is read only
        // when the first is null.
        val effective = is_comment_show ?: is_omment_show
        return resolvedShowFlag(effective)
    }

    /** 点赞入口 */
    fun canShowLikeEntry(): Boolean = resolvedShowFlag(is_like_show)

    /** 分享文案：仅「1」或 "true" */
    fun canShowShareCopywriting(): Boolean {
        // Unlike the entry flags, the empty default here means hidden.
        val f = is_share_info
        return f == "1" || f.equals("true", ignoreCase = true)
    }

    /**
     * 分享按钮：优先 [is_share]；缺省（JSON 未返回字段）视为**展示**。
     * 若后端显式返回 0/false 仍为不展示。
     */
    fun canShowShareEntry(): Boolean {
        // Matches resolvedShowFlag case for case, so edit both together.
        val v = is_share ?: return true
        return when (v) {
            is Boolean -> v
            is Number -> v.toInt() == 1
            is String -> v == "1" || v.equals("true", ignoreCase = true)
            else -> true
        }
    }

    // Comparisons ignore case, so "Group" matches; a type outside these four makes all four checks
    // false.
    fun isTypeGroup(): Boolean {
        return type.equals("group", ignoreCase = true)
    }

    fun isTypeChapter(): Boolean {
        return type.equals("chapter", ignoreCase = true)
    }

    fun isTypeLittle(): Boolean {
        return type.equals("little", ignoreCase = true)
    }

    fun isTypeAd(): Boolean {
        return type.equals("ad", ignoreCase = true)
    }

    /** 优先 [media_type]；为空时按 book_info.book_type 与音视频 id 推断 audio / video */
    fun resolvedMediaType(): String {
        val raw = media_type.trim()
        // Trimmed and lowercased, so " Video " gives "video"; a value other than audio, video or
        // img makes all three isMedia checks false.
        if (raw.isNotEmpty()) return raw.lowercase(Locale.ROOT)
        val isAudioBook = book_info.book_type == 2
        val hasAudio = oss_audio_id.trim().isNotEmpty()
        // book_type 2 always gives audio. Otherwise a non-blank video id, or no audio id, gives
        // video. For example, book_type 1 with a blank video id and audio id "a1" gives audio, and
        // both ids blank give video.
        return if (!isAudioBook && (oss_video_id.isNotBlank() || !hasAudio)) "video" else "audio"
    }

    // Each check recomputes the type, so changes to the fields are seen immediately.
    fun isMediaAudio(): Boolean = resolvedMediaType() == "audio"
    fun isMediaVideo(): Boolean = resolvedMediaType() == "video"
    fun isMediaImg(): Boolean = resolvedMediaType() == "img"
}
