/*
 * Holds one live room's data as a Serializable data class and derives display and playback choices
 * from it. The companion's status codes drive statusText, canSendComment and canPlay. The playback
 * helpers rank sources webrtc, then flv, then rtmp, then the plain live URL: first among the
 * per-quality lists via their default_quality entries, then among the single URL fields.
 * playableQualityOptions feeds defaultPlayableQuality.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

/**
 * Every field has a default, so the class can be built with no arguments, and the nullable nested
 * objects may be absent.
 */
data class LiveRoomInfoBean(
    var id: Long = 0,
    var live_type: Int = 0,
    var type: Int = 0,
    var live_room_id: String = "",
    var title: String = "",
    var status: Int = 0,
    var speak_user: Long = 0,
    var start_time: String = "",
    var end_time: String = "",
    var start_interval_time: Int = 0,
    var open_type: String = "",
    var is_comment_visible: Int = 0,
    var is_discovery: String = "",
    var is_play_back: Int = 0,
    var is_subscribe: Int = 0,
    var shopping_bag_status: Int = 0,
    var start_img: String = "",
    var end_img: String = "",
    var desc: String = "",
    var speak_desc: String = "",
    var digg_count: Long = 0,
    var join_nums: Long = 0,
    var coupon_up_nums: Long = 0,
    var host_role_label: String = "",
    var announcement: String = "",
    var announcement_type: Int = 0,
    var announcement_url: String = "",
    var monitor_channel_type: Int = 0,
    var host_users: List<Long> = emptyList(),
    var speaker_info: SpeakerInfo? = null,
    var user_info: LiveUserInfo? = null,
    var share_data: ShareData? = null,
    var im_config: ImConfig? = null,
    var rec_url: String = "",
    var rtmp_live_url: String = "",
    var live_url: String = "",
    var flv_live_url: String = "",
    var webrtc_live_url: String = "",
    var live_url_data: List<QualityUrl> = emptyList(),
    var rtmp_live_url_data: List<QualityUrl> = emptyList(),
    var flv_live_url_data: List<QualityUrl> = emptyList(),
    var webrtc_live_url_data: List<QualityUrl> = emptyList(),
    var comment_list: List<CommentItem> = emptyList(),
    var host_user_list: List<HostUserItem> = emptyList(),
    var quick_words: List<String> = emptyList(),
    var reward: RewardInfo? = null,
    var real_online_nums: Long = 0,
    var is_popup_auth: Boolean = false,
    var is_answering_exam_question: Int = 0,
    var is_connect: Boolean = false,
    var connect_status: Int = 0,
    var is_open_marquee: Int = 0,
    var order_process_type: Int = 0,
    var biz_project_id: Long = 0,
    var is_bind_plan: Int = 0,
    var is_visible_fake: Int = 0,
    var is_enroll: Int = 0,
    var live_time_display: String = "",
    var enroll_num: Long = 0,
    var display_type: Int = 0,
    var monitor_id: Long = 0,
    var monitor_name: String = "",
    var brand_logo_type: Int = 0,
    var playback_status: Int = 0,
    var group_bag_status: Int = 0,
    var is_show_points: Boolean = false,
    var wechat_image: String = ""
) : Serializable {

    // A code outside the three constants keeps its raw number in the text, e.g. status 30 yields
    // 未知状态(30).
    fun statusText(): String = when (status) {
        STATUS_NOT_START -> "未开播"
        STATUS_LIVING -> "直播中"
        STATUS_ENDED -> "已结束"
        else -> "未知状态($status)"
    }

    // A missing speaker_info, a null name or a blank name all fall back to the fixed placeholder.
    fun anchorName(): String =
        speaker_info?.name?.takeUnless { it.isBlank() } ?: "示例主播"

    fun anchorAvatar(): String = speaker_info?.avatar ?: ""

    // A blank start_img falls back to the share image, and then to an empty string when share_data
    // or its image is absent.
    fun coverUrl(): String =
        (if (start_img.isBlank()) null else start_img) ?: share_data?.img ?: ""

    // real_online_nums wins only when positive, e.g. real 0 and join 120 shows 120.
    fun displayOnlineNum(): Long = if (real_online_nums > 0) real_online_nums else join_nums

    // Only STATUS_ENDED blocks comments, so not-started and unknown statuses still allow them.
    fun canSendComment(): Boolean = status != STATUS_ENDED

    // webrtc_live_url is not checked here, so a room with only a webrtc URL reports false even
    // though preferredPlayUrl would pick it.
    fun canPlay(): Boolean = status == STATUS_LIVING &&
        (live_url.isNotBlank() || flv_live_url.isNotBlank() || rtmp_live_url.isNotBlank())

    fun isLandscapeDisplay(): Boolean = display_type == 0

    fun displayModeText(): String = if (isLandscapeDisplay()) "横版直播" else "竖版直播"

    // If all four URLs are blank, the blank live_url is returned.
    fun preferredPlayUrl(): String = when {
        webrtc_live_url.isNotBlank() -> webrtc_live_url
        flv_live_url.isNotBlank() -> flv_live_url
        rtmp_live_url.isNotBlank() -> rtmp_live_url
        else -> live_url
    }

    // Only the first default_quality == 1 entry of each list is checked; if its url is blank the
    // next list is tried, not another entry. live_url_data is never consulted here.
    fun preferredPlayUrlWithDefaultQuality(): String {
        webrtc_live_url_data.firstOrNull { it.default_quality == 1 }?.url
            ?.takeIf { it.isNotBlank() }
            ?.let { return it }

        flv_live_url_data.firstOrNull { it.default_quality == 1 }?.url
            ?.takeIf { it.isNotBlank() }
            ?.let { return it }

        rtmp_live_url_data.firstOrNull { it.default_quality == 1 }?.url
            ?.takeIf { it.isNotBlank() }
            ?.let { return it }

        return preferredPlayUrl()
    }

    // Unlike the URL lookup, this also checks live_url_data before the fixed default title.
    fun preferredQualityTitle(): String {
        webrtc_live_url_data.firstOrNull { it.default_quality == 1 }?.title
            ?.takeIf { it.isNotBlank() }
            ?.let { return it }

        flv_live_url_data.firstOrNull { it.default_quality == 1 }?.title
            ?.takeIf { it.isNotBlank() }
            ?.let { return it }

        rtmp_live_url_data.firstOrNull { it.default_quality == 1 }?.title
            ?.takeIf { it.isNotBlank() }
            ?.let { return it }

        live_url_data.firstOrNull { it.default_quality == 1 }?.title
            ?.takeIf { it.isNotBlank() }
            ?.let { return it }

        return "高清"
    }

    // Takes the first source list that has a playable url, drops blank urls and
    // keeps one entry per title (or per url when the title is blank).
    fun playableQualityOptions(): List<QualityUrl> = when {
        // A list whose urls are all blank is skipped, e.g. webrtc data with two blank urls falls
        // through to flv; live_url_data is taken without that check, so the filtered result can be
        // empty.
        webrtc_live_url_data.any { it.url.isNotBlank() } -> webrtc_live_url_data
        flv_live_url_data.any { it.url.isNotBlank() } -> flv_live_url_data
        rtmp_live_url_data.any { it.url.isNotBlank() } -> rtmp_live_url_data
        else -> live_url_data
    }.filter { it.url.isNotBlank() }
        .distinctBy { it.title.ifBlank { it.url } }

    // Returns null only when no playable option exists; without a default-flagged entry the first
    // option is used.
    fun defaultPlayableQuality(): QualityUrl? {
        val options = playableQualityOptions()
        return options.firstOrNull { it.default_quality == 1 }
            ?: options.firstOrNull()
    }

    companion object {
        const val STATUS_NOT_START = 20
        const val STATUS_LIVING = 40
        const val STATUS_ENDED = 60
    }
}
