/*
 * Push callback result with type code 4105. It carries a command, content, an app package, a
 * response code and a mini-program package name, and toString renders these fields for logging.
 */
package push.callback;

import com.heytap.msp.push.mode.BaseMode;

import logging.LogBuilder;

public final class CallBackResult extends BaseMode {
    public int mCommand;
    public String mContent;
    public String mAppPackage;
    /**
     * Stays -2 until a response code is assigned.
     */
    public int mResponseCode = -2;
    public String miniProgramPkg;

    @Override
    public final int getType() {
        return 4105;
    }

    @Override
    public final String toString() {
        // The register ID and SDK version appear as the literal text null and are not read from
        // any field.
        return LogBuilder.end(new StringBuilder("CallBackResult{, mRegisterID='null', mSdkVersion='null', mCommand=")
                .append(this.mCommand).append("', mContent='").append(this.mContent).append("', mAppPackage=")
                .append(this.mAppPackage).append("', mResponseCode=").append(this.mResponseCode)
                .append(", miniProgramPkg="), this.miniProgramPkg, '}');
    }
}
