package app.constants;

import java.util.Arrays;
import java.util.List;

/**
 * Titles of the main bottom tabs by position: home, bookshelf, benefits, mine (the same titles
 * PopupDispatcher.tabTitle gives their page keys).
 */
public final class TabConstants {
    public static final List<String> tabNames = Arrays.asList("首页", "书架", "福利", "我的");
}
