/*
 * Builds normalized page-tab keys and reports tab clicks as "pageTabClick" events.
 * normalizePageName sets up the pinyin conversion once, converts the name, and keeps only
 * lowercase ASCII letters and digits. buildTabKey applies it to the first line of the page name
 * and to the optional parent page, then joins them with the trimmed tab name. reportPageTabClick
 * drops the event when any of its three trimmed fields is blank.
 */
package app.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import app.checks.AppUtils;
import app.local.DataManager;
import app.ui.setting.ListenerItem;
import app.collections.CollectionUtils2;
import collections.MapUtils;
import kotlin.Result.Failure;
import app.tuple.KeyValuePair;
import util.JsonUtils;
import app.text.StringUtils;

public final class PageTabTracker {

    /**
     * Becomes true on the first normalizePageName call that wins the compare-and-set.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    @Nullable
    public static String buildTabKey(@Nullable String pageName, @Nullable String tabName,
                                     @Nullable String parentPageName) {
        String raw = pageName != null ? StringUtils.trim(pageName).toString() : "";
        // Only the first line of the trimmed page name is used; the split stops after two parts.
        List<String> lines = StringUtils.split(raw, new String[]{"\n"}, 2, 2);
        String first = (String) CollectionUtils2.firstOrNull(lines);
        String firstLine = first != null ? StringUtils.trim(first).toString() : "";
        if (StringUtils.isBlank(firstLine)) return null;
        String resolvedPage = normalizePageName(firstLine);
        if (resolvedPage == null) return null;
        // The tab name is only trimmed, not normalized.
        String resolvedTab = StringUtils.trim(tabName).toString();
        if (StringUtils.isBlank(resolvedTab)) return null;
        String parentResolved = normalizePageName(parentPageName);
        // Example: normalized page "home", tab "Hot" and normalized parent "mine" give
        // "mine_home_Hot"; with no usable parent the key is "home_Hot".
        if (parentResolved != null && !StringUtils.isBlank(parentResolved)) {
            return parentResolved + "_" + resolvedPage + "_" + resolvedTab;
        }
        return resolvedPage + "_" + resolvedTab;
    }

    public static void reportPageTabClick(long now, @NonNull String pageName,
                                          @NonNull String tabType, @NonNull String tabName) {
        String normalizedPageName = StringUtils.trim(pageName).toString();
        String normalizedTabType = StringUtils.trim(tabType).toString();
        String normalizedTabName = StringUtils.trim(tabName).toString();
        // A field that is blank after trimming drops the event without reporting.
        if (StringUtils.isBlank(normalizedPageName)) return;
        if (StringUtils.isBlank(normalizedTabType)) return;
        if (StringUtils.isBlank(normalizedTabName)) return;
        // A Throwable from track is passed to AppUtils.createFailure and does not reach the
        // caller.
        try {
            AnalyticsTracker.track("pageTabClick", 1, MapUtils.mutableMapOf(
                    new KeyValuePair("page_name", normalizedPageName),
                    new KeyValuePair("tab_type", normalizedTabType),
                    new KeyValuePair("tab_name", normalizedTabName)
            ), now, null, 16);
        } catch (Throwable t) {
            AppUtils.createFailure(t);
        }
    }

    public static void reportDiscoveryTabClick(@NonNull String tabName) {
        // Uses a fixed page and tab type, stamped with the current time.
        reportPageTabClick(System.currentTimeMillis(), "discoveryPage", "page_navigation", tabName);
    }

    @Nullable
    public static String normalizePageName(@Nullable String pageName) {
        // A plain read first lets later calls skip the compare-and-set; only the winning thread
        // builds the DataManager, registers ListenerItem(1) and calls JsonUtils.initPinyin.
        if (!initialized.get()) {
            if (initialized.compareAndSet(false, true)) {
                DataManager dataManager = new DataManager();
                dataManager.addListener(new ListenerItem(1));
                JsonUtils.initPinyin(dataManager);
            }
        }
        String raw = pageName != null ? StringUtils.trim(pageName).toString() : "";
        if (StringUtils.isBlank(raw)) return null;
        Object converted;
        try {
            converted = JsonUtils.convert(raw);
        } catch (Throwable t) {
            // A failed conversion becomes a Failure, which is treated below as an empty result.
            converted = AppUtils.createFailure(t);
        }
        String asciiPinyin = (String) (converted instanceof Failure ? null : converted);
        String source = asciiPinyin != null ? asciiPinyin : "";
        Locale locale = Locale.ROOT;
        // Locale.ROOT makes the lowercasing independent of the device locale. Every run of
        // characters other than a-z and 0-9 is then removed, so a converted "My Page 2" becomes
        // "mypage2".
        String text = source.toLowerCase(locale);
        Pattern pattern = Pattern.compile("[^a-z0-9]+");
        java.util.regex.Matcher matcher = pattern.matcher(text);
        String replaced = matcher.replaceAll("");
        // Returns null rather than an empty string when nothing survives.
        if (!StringUtils.isBlank(replaced)) return replaced;
        return null;
    }
}
