/*
 * Dialog callback that marks the protocol as checked on the auth helper when cancelled, whatever
 * the variant, while confirming leaves the helper untouched.
 */
package app.core;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import app.dialog.SimpleCallback;

public final class ProtocolCheckCallback implements SimpleCallback {
    public final int variant;
    public final PhoneNumberAuthHelper helper;

    public ProtocolCheckCallback(PhoneNumberAuthHelper helper, int variant) {
        this.variant = variant;
        this.helper = helper;
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
        switch (variant) {
            case 0:
                helper.setProtocolChecked(true);
                return ;
            default:
                helper.setProtocolChecked(true);
                return ;
        }
    }
}
