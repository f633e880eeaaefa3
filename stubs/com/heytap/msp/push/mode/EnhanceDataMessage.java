// Stand-in for the OPPO (HeyTap) push SDK's enhanced data message.
package com.heytap.msp.push.mode;

public class EnhanceDataMessage extends DataMessage {
}
