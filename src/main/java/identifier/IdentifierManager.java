package identifier;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * The system id provider of Xiaomi phones, looked up once by reflection; the fields stay null on
 * phones without it.
 */
public final class IdentifierManager {
    public static Class idProviderClass;
    public static Object idProvider;
    public static Method getOaidMethod;

    static {
        try {
            idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            idProvider = idProviderClass.newInstance();
            getOaidMethod = idProviderClass.getMethod("getOAID", Context.class);
        } catch (Exception e) {
            Log.e("IdentifierManager", "reflect exception!", e);
        }
    }
}
