package util;

import app.local.DataManager;

public final class JsonUtils {
    public static volatile DataManager pinyinConfig;

    // The pinyin lookups of the area screen use this configuration from now on
    public static void initPinyin(DataManager config) {
        pinyinConfig = config;
    }
}
