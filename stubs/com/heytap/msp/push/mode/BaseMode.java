// Stand-in for the OPPO (HeyTap) push SDK's base of the messages it parses from an intent; the
// type tells them apart (4103 data message, 4105 command result).
package com.heytap.msp.push.mode;

public abstract class BaseMode {
    public abstract int getType();
}
