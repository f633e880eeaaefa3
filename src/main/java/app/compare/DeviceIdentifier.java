/*
 * Holds process-wide device identification state: an OAID provider created on demand, the last
 * OAID it returned, and a ROM name and version derived from the device brand. getOaid is
 * synchronized and gated by the UMConfigure collect switch. It refuses to run on the main thread
 * and caches any non-empty result in the static oaid field. detectRom maps a normalized brand
 * string to a ROM family and reads its version through getSystemProperty, which calls
 * SystemProperties.get by reflection.
 */
package app.compare;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.debug.UMRTLog;

import app.checks.FileUtils;
import app.dialog2.DialogHelper;

public abstract class DeviceIdentifier {
    /**
     * Set after any provider call that did not throw, even when it returned an empty value.
     */
    public static boolean oaidFetched;
    public static OaidProvider oaidProvider;

    public static final DialogHelper helper = DialogHelper.INSTANCE;
    /**
     * Keeps the last non-empty OAID; a later empty result does not overwrite it.
     */
    public static String oaid;
    public static String romName = "";
    public static String romVersion = "";

    public static synchronized String getOaid(Context context) {
        if (UMConfigure.shouldCollectOaid()) {
            UMRTLog.i("MobclickRT", "--->>>*** real call OpenDeviceId.getOaid()");
            // Returns null without a context or on the main thread, so callers must use a
            // background thread to get a value.
            if (context == null || Looper.myLooper() == Looper.getMainLooper()) {
                return null;
            }
            if (oaidProvider == null) {
                // The provider is created once and then reused; if creation yields null, it is
                // attempted again on the next call.
                oaidProvider = FileUtils.createProvider();
            }
            if (oaidProvider != null) {
                try {
                    String result = oaidProvider.getOaid(context);
                    if (!TextUtils.isEmpty(result)) {
                        oaid = result;
                    }
                    oaidFetched = true;
                    UMRTLog.i("MobclickRT", "OpenDeviceId:getOAID() result: " + oaid);
                    // Returns the cached field rather than result, so an empty result after an
                    // earlier success still returns the earlier OAID.
                    return oaid;
                } catch (Throwable e) {
                    // A throwing provider returns null and leaves both oaidFetched and the cached
                    // oaid unchanged.
                    return null;
                }
            }
            return null;
        }
        UMRTLog.i("MobclickRT", "--->>>*** OpenDeviceId.getOAID(): oaid开关已关闭。");
        return null;
    }

    /**
     * 通过反射获取系统属性KEY对应的值
     * @param key 系统属性KEY
     * @return 属性值
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // get is static, so the receiver passed to invoke is ignored. Any reflection failure,
            // such as the class or method being absent, falls through to null.
            return (String) cls.getDeclaredMethod("get", String.class).invoke(cls, key);
        } catch (Throwable unused) {
        }
        return null;
    }

    public static void detectRom(String brand) {
        try {
            // Removing spaces and upper-casing lets "One Plus" and "oneplus" both match ONEPLUS. A
            // null or empty brand becomes "" and falls to the default branch.
            String formattedBrand = TextUtils.isEmpty(brand) ? "" : brand.replaceAll(" ", "").toUpperCase();
            switch (formattedBrand) {
                case "HONOR":
                    // Honor devices report MagicUI when the magic version property is non-empty,
                    // and EMUI otherwise.
                    if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.magic"))) {
                        romName = "MagicUI";
                        romVersion = getSystemProperty("ro.build.version.magic");
                        break;
                    } else {
                        romName = "EMUI";
                        romVersion = getSystemProperty("ro.build.version.emui");
                        break;
                    }
                case "HUAWEI":
                    try {
                        Class<?> cls = Class.forName("com.huawei.system.BuildEx");
                        // HarmonyOS is chosen only when BuildEx.getOsBrand returns a non-empty
                        // string. A missing class, a thrown call or an empty brand all fall
                        // through to EMUI.
                        if (!TextUtils.isEmpty(
                                (String) cls.getMethod("getOsBrand", new Class[0]).invoke(cls, new Object[0]))) {
                            romVersion = getSystemProperty("hw_sc.build.platform.version");
                            romName = "HarmonyOS";
                            break;
                        }
                    } catch (Throwable unused) {
                    }
                    romName = "EMUI";
                    romVersion = getSystemProperty("ro.build.version.emui");
                    break;
                case "OPPO":
                case "REALME":
                    romName = "ColorOS";
                    romVersion = getSystemProperty("ro.build.version.opporom");
                    break;
                case "ONEPLUS":
                    romName = "HydrogenOS";
                    romVersion = getSystemProperty("ro.rom.version");
                    // OnePlus is reported as HydrogenOS unless ro.rom.version is empty; in that
                    // case it switches to ColorOS and reads the oplusrom version.
                    if (TextUtils.isEmpty(romVersion)) {
                        romName = "ColorOS";
                        romVersion = getSystemProperty("ro.build.version.oplusrom");
                        break;
                    }
                    break;
                case "REDMI":
                case "XIAOMI":
                    romName = "MIUI";
                    romVersion = getSystemProperty("ro.miui.ui.version.name");
                    break;
                case "VIVO":
                    romName = "Funtouch";
                    romVersion = getSystemProperty("ro.vivo.os.version");
                    break;
                default:
                    romName = "Android";
                    // Unlisted brands use the platform release string as the version.
                    romVersion = Build.VERSION.RELEASE;
                    break;
            }
        } catch (Throwable unused2) {
        }
    }
}
