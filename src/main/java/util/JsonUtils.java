package util;

import app.local.DataManager;

public final class JsonUtils {
    public static volatile DataManager pinyinConfig;

    // The pinyin lookups of the area screen use this configuration from now on
    public static void initPinyin(DataManager config) {
        pinyinConfig = config;
    }

    /**
     * The text with its Chinese characters as toneless pinyin (ASCII), other characters kept.
     * Uses the platform's ICU transliterator (Android 10 and later); older systems return the text
     * unchanged.
     */
    public static String convert(String text) {
        if (text == null || text.isEmpty() || android.os.Build.VERSION.SDK_INT < 29) {
            return text;
        }
        return android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text);
    }

    /**
     * The name spelt in plain Latin letters, lower case, syllables separated by spaces (for
     * example "北京" gives "bei jing"); text that is not Chinese is kept as it is. Older systems
     * than Android 10, which lack the platform transliterator, return the text unchanged.
     */
    public static String toPinyin(String text) {
        if (text == null || android.os.Build.VERSION.SDK_INT < 29) {
            return text;
        }
        return android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower").transliterate(text);
    }
}
