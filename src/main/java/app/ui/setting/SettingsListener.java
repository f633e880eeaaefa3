package app.ui.setting;

/** The page behind the text-input dialog (mode 3), kept by the dialog as its listener. */
public interface SettingsListener {
}
