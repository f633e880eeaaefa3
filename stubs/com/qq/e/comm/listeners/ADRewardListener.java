package com.qq.e.comm.listeners;

import java.util.Map;

/**
 * Stand-in for the Tencent GDT ads SDK's reward listener.
 */
public interface ADRewardListener {
    void onReward(Map<String, Object> map);
}
