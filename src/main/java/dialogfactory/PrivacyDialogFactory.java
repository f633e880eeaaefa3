package dialogfactory;

import android.os.Bundle;

import app.dialog.PrivacyPolicyDialog;

/**
 * Builds the privacy-policy dialog for a page; the page name goes in its arguments, where the
 * dialog reads it for tracking.
 */
public final class PrivacyDialogFactory {

    public static PrivacyPolicyDialog create(String pageName) {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
        Bundle arguments = new Bundle();
        arguments.putString("pageName", pageName);
        dialog.setArguments(arguments);
        return dialog;
    }
}
