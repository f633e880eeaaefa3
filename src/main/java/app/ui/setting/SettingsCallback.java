package app.ui.setting;

/** The page behind the date-picker dialog (mode 2), kept by the dialog as its callback. */
public interface SettingsCallback {
}
