/*
 * Holds one process-wide SharedHelper, created with argument 0 at class load.
 */
package app.shared;

import app.helper.SharedHelper;

public abstract class SharedHelperHolder {
    public static final SharedHelper sharedHelper = new SharedHelper(0);
}
