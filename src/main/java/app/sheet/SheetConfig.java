package app.sheet;

import app.widget.InsetsState;

/** The insets setup of a bottom sheet: its behavior and whether gesture insets count. */
public final class SheetConfig implements InsetsState {
    public final SheetInsets behavior;
    public final boolean useGestureInsets;

    public SheetConfig(SheetInsets behavior, boolean useGestureInsets) {
        this.behavior = behavior;
        this.useGestureInsets = useGestureInsets;
    }
}
