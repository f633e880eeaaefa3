/*
 * Immutable record of one pending playback action: creation and event times, action name, play
 * mode, video type, the video, a media key and optional touch-move start and end seconds. The
 * constructor rejects a null playMode or video through AppUtils.checkNotNullParameter; the other
 * reference fields may be null. equals, hashCode and toString all cover the same nine fields, so
 * two items are equal only when every field matches, timestamps included.
 */
package app.analytics;

import app.checks.AppUtils;
import com.cylatia.gongduhaoshu.bean.VideoBean;

public final class PendingItem {
	public final long createdAtMs;
	public final long eventTimeMs;
	public final String actionName;
	public final String playMode;
	public final int videoType;
	public final VideoBean video;
	public final String mediaKey;
	/**
	 * Boxed so either end of a touch move can be absent; hashCode counts a null as 0.
	 */
	public final Long touchMoveStartSec;
	public final Long touchMoveEndSec;

	public PendingItem(long createdAtMs, long eventTimeMs, String actionName, String playMode, int videoType, VideoBean video, String mediaKey, Long touchMoveStartSec, Long touchMoveEndSec) {
		AppUtils.checkNotNullParameter(playMode, "playMode");
		AppUtils.checkNotNullParameter(video, "video");
		this.createdAtMs = createdAtMs;
		this.eventTimeMs = eventTimeMs;
		this.actionName = actionName;
		this.playMode = playMode;
		this.videoType = videoType;
		this.video = video;
		this.mediaKey = mediaKey;
		this.touchMoveStartSec = touchMoveStartSec;
		this.touchMoveEndSec = touchMoveEndSec;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof PendingItem)) return false;
		PendingItem o = (PendingItem) other;

		if (this.createdAtMs != o.createdAtMs) return false;
		if (this.eventTimeMs != o.eventTimeMs) return false;
		if (!AppUtils.objectsEqual(this.actionName, o.actionName)) return false;
		if (!AppUtils.objectsEqual(this.playMode, o.playMode)) return false;
		if (this.videoType != o.videoType) return false;
		if (!AppUtils.objectsEqual(this.video, o.video)) return false;
		if (!AppUtils.objectsEqual(this.mediaKey, o.mediaKey)) return false;
		if (!AppUtils.objectsEqual(this.touchMoveStartSec, o.touchMoveStartSec)) return false;
		if (!AppUtils.objectsEqual(this.touchMoveEndSec, o.touchMoveEndSec)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// Fields are folded in declaration order with a factor of 31 between steps, and the last
		// field is added without a final multiply, so reordering any step changes every hash
		// value.
		int result = Long.hashCode(this.createdAtMs) * 31;
		result = com.kwad.components.ad.feed.widget.s_2.d(this.eventTimeMs, result, 31);
		result = androidx.core.app.StringHashSteps.hashStep(this.actionName, result, 31);
		result = androidx.core.app.StringHashSteps.hashStep(this.playMode, result, 31);
		result = com.kwad.components.ad.feed.widget.s_2.c(this.videoType, result, 31);
		// video is called directly without a null check because the constructor refuses a null
		// video.
		result = (result + this.video.hashCode()) * 31;
		result = androidx.core.app.StringHashSteps.hashStep(this.mediaKey, result, 31);
		int startHash = this.touchMoveStartSec == null ? 0 : this.touchMoveStartSec.hashCode();
		result = (result + startHash) * 31;
		int endHash = this.touchMoveEndSec == null ? 0 : this.touchMoveEndSec.hashCode();
		result = result + endHash;
		return result;
	}

	@Override
	public final String toString() {
		// Prints every field, nulls included, in declaration order.
		return "PendingItem(createdAtMs=" + this.createdAtMs + ", eventTimeMs=" + this.eventTimeMs + ", actionName=" + this.actionName + ", playMode=" + this.playMode + ", videoType=" + this.videoType + ", video=" + this.video + ", mediaKey=" + this.mediaKey + ", touchMoveStartSec=" + this.touchMoveStartSec + ", touchMoveEndSec=" + this.touchMoveEndSec + ")";
	}

}
