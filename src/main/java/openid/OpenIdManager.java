/*
 * Asks a Meizu open-id content provider whether this device supports it, and keeps that answer in
 * a nullable Boolean. Later calls return the kept answer until force is passed or refresh clears
 * it. The check first resolves the provider's authority, then queries it and reads the reply
 * through parse. A "0" in the value column means supported. refresh also sets the shared OAID
 * entry's expiry to zero.
 */
package openid;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import oaid.OpenIdEntry;
import oaid.OpenIdResult;

/**
 * Meizu's open-id provider (content://com.meizu.flyme.openidsdk/): whether this device has it,
 * and the cached OAID entry.
 */
public final class OpenIdManager {
    private static final OpenIdManager INSTANCE = new OpenIdManager();
    private static final String AUTHORITY = "com.meizu.flyme.openidsdk";
    private static final Uri CONTENT_URI = Uri.parse("content://com.meizu.flyme.openidsdk/");

    public final OpenIdEntry entry = new OpenIdEntry("oaid", 0);
    /**
     * Null means the provider has not been asked yet. isSupported sets it and refresh clears it.
     */
    private Boolean supported;

    public static OpenIdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the provider once and keeps the answer; force asks again.
     */
    public synchronized boolean isSupported(Context context, boolean force) {
        if (this.supported != null && !force) {
            return this.supported;
        }
        boolean result = false;
        try {
            ProviderInfo info = context.getPackageManager().resolveContentProvider(AUTHORITY, 0);
            if (info != null) {
                // The question "supported" goes in as a selection argument, with null projection,
                // selection and sort order.
                Cursor cursor = context.getContentResolver().query(CONTENT_URI, null, null, new String[]{"supported"}, null);
                if (cursor != null) {
                    try {
                        // An empty cursor gives a null value from parse, so the answer stays
                        // false.
                        result = "0".equals(parse(cursor).value);
                    } finally {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while resolving, querying or parsing counts as unsupported and is kept
            // like a real answer. It is not retried until force or refresh.
            result = false;
        }
        this.supported = result;
        return result;
    }

    /**
     * Drops the cached value and support answer so the next read asks the provider again.
     */
    public synchronized void refresh(Context context) {
        this.supported = null;
        this.entry.expiresAt = 0L;
    }

    public static OpenIdResult parse(Cursor cursor) {
        // With no row, the value is null, the code is 0 and the expiry is 0.
        if (cursor == null || !cursor.moveToFirst()) {
            return new OpenIdResult(null, 0, 0L);
        }
        int valueIndex = cursor.getColumnIndex("value");
        int codeIndex = cursor.getColumnIndex("code");
        int expiredIndex = cursor.getColumnIndex("expired");
        // A column the provider leaves out reads as null or 0, so getString is never called with
        // index -1.
        String value = valueIndex >= 0 ? cursor.getString(valueIndex) : null;
        int code = codeIndex >= 0 ? cursor.getInt(codeIndex) : 0;
        long expiresAt = expiredIndex >= 0 ? cursor.getLong(expiredIndex) : 0L;
        return new OpenIdResult(value, code, expiresAt);
    }
}
