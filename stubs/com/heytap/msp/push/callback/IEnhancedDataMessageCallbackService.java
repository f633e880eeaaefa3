// Stand-in for the OPPO (HeyTap) push SDK's enhanced data-message callback.
package com.heytap.msp.push.callback;

import com.heytap.msp.push.mode.EnhanceDataMessage;

public interface IEnhancedDataMessageCallbackService {
    void processMessage(EnhanceDataMessage message);
}
