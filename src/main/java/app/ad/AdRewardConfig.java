/*
 * Holds one ad session's settings as an immutable value: the ad type, the task id, the chapter id
 * and whether the reward is claimed automatically. equals and hashCode cover all four fields.
 * adType and taskId may be null; chapterId may not.
 */
package app.ad;

import app.checks.AppUtils;

public final class AdRewardConfig {
    public final boolean autoReward;
    public final String adType;
    public final String taskId;
    public final String chapterId;

    /**
     * Only chapterId is null-checked; the controller's default config passes null for adType and
     * taskId.
     */
    public AdRewardConfig(String adType, String taskId, String chapterId, boolean autoReward) {
        AppUtils.checkNotNullParameter(chapterId, "chapterId");
        this.autoReward = autoReward;
        this.adType = adType;
        this.taskId = taskId;
        this.chapterId = chapterId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdRewardConfig)) {
            return false;
        }
        AdRewardConfig adRewardConfig = (AdRewardConfig) other;
        if (this.autoReward != adRewardConfig.autoReward || !AppUtils.objectsEqual(this.adType, adRewardConfig.adType) || !AppUtils.objectsEqual(this.taskId, adRewardConfig.taskId) || !AppUtils.objectsEqual(this.chapterId, adRewardConfig.chapterId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds autoReward, adType, taskId and chapterId in that order with factor 31, and null
        // strings count as 0; chapterId is hashed without a null check because the constructor
        // rejects null.
        int combine = ((Boolean.hashCode(this.autoReward) * 31) + (this.adType == null ? 0 : this.adType.hashCode())) * 31;
        String str = this.taskId;
        int i2 = 0;
        if (str != null) {
            i2 = str.hashCode();
        }
        return this.chapterId.hashCode() + ((combine + i2) * 31);
    }

    @Override
    public final String toString() {
        return "Config(autoReward=" + this.autoReward + ", adType=" + this.adType + ", taskId=" + this.taskId + ", chapterId=" + this.chapterId + ')';
    }
}
