package text;

import android.icu.text.Transliterator;

/** Text helpers of the area picker: the pinyin spelling of a place name. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * The name spelt in plain Latin letters, lower case, syllables separated by spaces (for
     * example "北京" gives "bei jing"); text that is not Chinese is kept as it is.
     */
    public static String toPinyin(String text) {
        if (text == null) {
            return null;
        }
        return Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower").transliterate(text);
    }
}
