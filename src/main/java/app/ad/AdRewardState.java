/*
 * Holds the mutable flags of one reward ad session, which AdRewardController reads and writes
 * directly. The fields record whether the reward was verified and requested, and whether the API
 * call is waiting for the ad to close. They also record whether the ad closed and the video
 * finished, any reward waiting for its dialog, a deferred no-award event's type and parameter, and
 * the dialog retry count. equals, hashCode and toString cover all nine fields. The hash therefore
 * changes as the session moves on.
 */
package app.ad;

import app.checks.AppUtils;

import com.cylatia.gongduhaoshu.bean.AdRewardBean;

import hashing.JsonBuilder;

public final class AdRewardState {
    /**
     * The controller reads this in onAdClosed to choose between the deferred API call and the
     * no-reward check.
     */
    public boolean rewardValid;
    public boolean rewardRequested;
    /**
     * Set by requestReward while the ad is still open; onAdClosed clears it when it makes the
     * call.
     */
    public boolean pendingRewardApiRequest;
    public boolean adClosed;
    public boolean videoCompleted;
    /**
     * Cleared when the dialog is shown, or after the retries run out.
     */
    public AdRewardBean pendingReward;
    /**
     * Set together with pendingNoAwardParam and cleared together with it when the event is sent.
     */
    public String pendingNoAwardType;
    public String pendingNoAwardParam;
    /**
     * Counts failed attempts to attach the reward dialog; reset to zero once it shows.
     */
    public int pendingRewardDialogRetryCount;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdRewardState)) {
            return false;
        }
        AdRewardState adRewardState = (AdRewardState) other;
        if (this.rewardValid != adRewardState.rewardValid || this.rewardRequested != adRewardState.rewardRequested || this.pendingRewardApiRequest != adRewardState.pendingRewardApiRequest || this.adClosed != adRewardState.adClosed || this.videoCompleted != adRewardState.videoCompleted || !AppUtils.objectsEqual(this.pendingReward, adRewardState.pendingReward) || !AppUtils.objectsEqual(this.pendingNoAwardType, adRewardState.pendingNoAwardType) || !AppUtils.objectsEqual(this.pendingNoAwardParam, adRewardState.pendingNoAwardParam) || this.pendingRewardDialogRetryCount != adRewardState.pendingRewardDialogRetryCount) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int combine = JsonBuilder.combine(this.videoCompleted, JsonBuilder.combine(this.adClosed, JsonBuilder.combine(this.pendingRewardApiRequest, JsonBuilder.combine(this.rewardRequested, Boolean.hashCode(this.rewardValid) * 31, 31), 31), 31), 31);
        AdRewardBean adRewardBean = this.pendingReward;
        int i2 = 0;
        // Null references add 0 here, so an empty pending slot hashes the same as before it was
        // set.
        int combine2 = (combine + (adRewardBean == null ? 0 : adRewardBean.hashCode())) * 31;
        String str = this.pendingNoAwardType;
        int combine3 = (combine2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.pendingNoAwardParam;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return Integer.hashCode(this.pendingRewardDialogRetryCount) + ((combine3 + i2) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("State(isRewardValid=");
        sb.append(this.rewardValid);
        sb.append(", rewardRequested=");
        sb.append(this.rewardRequested);
        sb.append(", pendingRewardApiRequest=");
        sb.append(this.pendingRewardApiRequest);
        sb.append(", adClosed=");
        sb.append(this.adClosed);
        sb.append(", videoCompleted=");
        sb.append(this.videoCompleted);
        sb.append(", pendingReward=");
        sb.append(this.pendingReward);
        sb.append(", pendingNoAwardType=");
        sb.append(this.pendingNoAwardType);
        sb.append(", pendingNoAwardParam=");
        sb.append(this.pendingNoAwardParam);
        sb.append(", pendingRewardDialogRetryCount=");
        // The retry count and the closing parenthesis are appended together; note the output label
        // for rewardValid is isRewardValid.
        return androidx.core.app.StringHashSteps.appendNumberAndClose(sb, this.pendingRewardDialogRetryCount, ')');
    }
}
