package app.player2;

/**
 * Panels are told apart by identity alone, and the constants carry no data.
 */
public enum PanelType {
    NONE,        // 无面板
    EPISODE,     // 剧集切换面板
    HD,          // 高清切换面板
    SPEED        // 倍速选择面板
}
