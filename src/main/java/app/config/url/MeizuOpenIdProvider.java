/*
 * Combines a type-switched value transformer, a set factory and an identifier provider. getOaid
 * resolves the running Application through reflection and checks support with OpenIdManager. It
 * serves the identifier from the manager's cached OpenIdEntry while that entry is unexpired.
 * Otherwise it queries the vendor content provider and writes the new value and expiry back into
 * the entry.
 */
package app.config.url;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.widget.FrameLayout;

import app.checks.FileUtils;

import app.compare.OaidProvider;

import factory.ConfigurableService;

import filter.ValueFilter;

import func.ResultListener;

import app.holder.EmptyViewHolder;

import oaid.OpenIdEntry;
import oaid.OpenIdResult;

import openid.OpenIdManager;

import plugins.ServiceLocator;

import stream.Stream;

import java.util.LinkedHashSet;

public final class MeizuOpenIdProvider implements ValueFilter, ConfigurableService, OaidProvider, ResultListener {
    public int type;

    /**
     * Keeps requestedType only when it is 3, 4, 7, 8 or 9 and maps every other value to 1, so 5
     * becomes 1; the second argument is ignored.
     */
    public MeizuOpenIdProvider(int requestedType, int unused) {
        this(requestedType == 3 ? 3 : requestedType == 4 ? 4 : requestedType == 7 ? 7 : requestedType == 8 ? 8 : requestedType == 9 ? 9 : 1);
    }

    /**
     * Type 0 takes the default branch in apply.
     */
    public MeizuOpenIdProvider() {
        this(0);
    }

    public MeizuOpenIdProvider(int type) {
        this.type = type;
    }

    @Override
    public final Boolean accepts(Object o) {
        if (o instanceof String || o == null) {
            return true;
        }
        return false;
    }

    /**
     * Type 10 treats the argument as a Throwable, and any other type treats it as a Stream. Both
     * branches call a hook getter, ignore its result and return the argument unchanged, so a wrong
     * argument type throws ClassCastException.
     */
    @Override
    public final Object apply(Object arg) {
        switch (type) {
            case 10: {
                Throwable error = (Throwable) arg;
                ServiceLocator.instance.getObservableHook();
                return error;
            }
            default: {
                Stream stream = (Stream) arg;
                ServiceLocator.instance.getSubscriberHook();
                return stream;
            }
        }
    }

    /**
     * Each call returns a new empty set that keeps insertion order.
     */
    @Override
    public final Object create() {
        return new LinkedHashSet();
    }

    /**
     * Removes every child view from the given layout.
     */
    public static final void clearLayout(FrameLayout playerLayout) {
        int layoutId = EmptyViewHolder.layoutId;
        playerLayout.removeAllViews();
    }

    @Override
    public String getOaid(Context context) {
        String value = null;
        if (context == null) {
            return null;
        }
        Context activityThread = null;
        try {
            // The reflected method is looked up once and cached in a shared static, so later calls
            // go straight to invoke.
            if (FileUtils.currentApplicationMethod == null) {
                Class cls = Class.forName("android.app.ActivityThread");
                FileUtils.currentApplicationMethod = cls.getMethod("currentApplication");
                FileUtils.currentApplicationMethod.setAccessible(true);
            }
            activityThread = (Context) FileUtils.currentApplicationMethod.invoke(null);
        } catch (Exception e) {
            Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
        }
        // A failed reflection call leaves activityThread null, and the method then returns null.
        if (activityThread == null || !OpenIdManager.getInstance().isSupported(activityThread, false)) {
            return null;
        }
        OpenIdManager manager = OpenIdManager.getInstance();
        int type;
        Context appContext = context.getApplicationContext();
        OpenIdEntry opvId = manager.entry;
        // Without a cached entry the method returns null, because only the entry supplies the
        // query key.
        if (opvId != null) {
            // Return the cached value while it has not expired.
            switch (opvId.type) {
                case 0:
                    // Both type branches apply the same test: with expiresAt one minute ahead of
                    // the current time, the stored value is returned without any query.
                    if (opvId.expiresAt > System.currentTimeMillis()) {
                        value = opvId.value;
                        return value;
                    }
                    break;
                default:
                    if (opvId.expiresAt > System.currentTimeMillis()) {
                        value = opvId.value;
                        return value;
                    }
                    break;
            }
            if (manager.isSupported(appContext, true)) {
                type = opvId.type;
                Uri CONTENT_URI = Uri.parse("content://com.meizu.flyme.openidsdk/");
                Cursor rawCursor = null;
                try {
                    // The entry's key is passed as the single selection argument; the finally
                    // block closes the cursor whatever happens.
                    rawCursor = appContext.getContentResolver().query(CONTENT_URI, null, null, new String[]{opvId.key}, null);
                    if (rawCursor != null) {
                        // The parsed value and expiry overwrite the cached entry before the result
                        // code is checked, so a later call can be served from them.
                        OpenIdResult meizuOaidInfo = OpenIdManager.parse(rawCursor);
                        value = meizuOaidInfo.value;
                        switch (type) {
                            case 0:
                                opvId.value = value;
                                break;
                            default:
                                opvId.value = value;
                                break;
                        }
                        switch (type) {
                            case 0:
                                opvId.expiresAt = meizuOaidInfo.expiresAt;
                                break;
                            default:
                                opvId.expiresAt = meizuOaidInfo.expiresAt;
                                break;
                        }
                        // Any code other than 1000 triggers manager.refresh and a support
                        // re-check, but the parsed value is still returned.
                        if (meizuOaidInfo.code != 1000) {
                            manager.refresh(appContext);
                            if (!manager.isSupported(appContext, false)) {
                                boolean supported = manager.isSupported(appContext, true);
                                // The status message is built but not used.
                                "not support, forceQuery isSupported: ".concat(String.valueOf(supported));
                            }
                        }
                    } else if (manager.isSupported(appContext, false)) {
                        boolean supported = manager.isSupported(appContext, true);
                        // The status message is built but not used.
                        "forceQuery isSupported : ".concat(String.valueOf(supported));
                    }
                } catch (Exception ee) {
                    // Query or parse failures are swallowed; value then holds whatever was
                    // assigned before the failure, often null.
                    ee.getMessage();
                } finally {
                    if (rawCursor != null) {
                        rawCursor.close();
                    }
                }
            }
        }
        // Null unless a query result was parsed, since cache hits have already returned.
        return value;
    }

}
