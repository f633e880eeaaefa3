package com.baidu.mobads.sdk.api;

import java.util.HashMap;

/**
 * Stand-in for the Baidu Mobads SDK's listener of a bid's outcome (win or loss, message, extra
 * values).
 */
public interface BiddingListener {
    void onBiddingResult(boolean success, String msg, HashMap<String, Object> remoteInfo);
}
