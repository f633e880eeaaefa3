package ad.slot;

import java.util.Map;

/**
 * The ad slot a load request is for, as the mediation layer hands it to the platform loaders:
 * code (position) id, how many ads, the size, sound, reward and extra settings.
 */
public interface AdConfig {

    String getCodeId();

    String getPositionId();

    int getAdCount();

    int getWidthPx();

    float getWidthDp();

    boolean isConfigFeed();

    boolean isMuted();

    boolean isInHouse();

    String getThirdUserId();

    int getRewardAmount();

    String getRewardName();

    Map<String, Object> getExtras();
}
