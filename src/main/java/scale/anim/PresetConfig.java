/*
 * Scale preset chosen by index. Each index names the direction codes passed to setFrom and setTo,
 * and resetToDefaults re-applies them after every createAnimation.
 */
package scale.anim;

public final class PresetConfig extends ScaleConfig {
    public final int presetIndex;

    public PresetConfig(int presetIndex) {
        this.presetIndex = presetIndex;
        scaleFromX = 0.0f;
        scaleFromY = 0.0f;
        scaleToX = 1.0f;
        scaleToY = 1.0f;
        // presetIndex is already assigned at this point, so this first reset applies the preset.
        resetToDefaults();
    }

    @Override
    public final void resetToDefaults() {
        // Indices 0 and 1, and 2 and 3, are mirror pairs with from and to codes swapped; any other
        // index uses 6 for both.
        switch (presetIndex) {
            case 0:
                super.resetToDefaults();
                setFrom(2);
                setTo(4);
                break;
            case 1:
                super.resetToDefaults();
                setFrom(4);
                setTo(2);
                break;
            case 2:
                super.resetToDefaults();
                setFrom(3);
                setTo(5);
                break;
            case 3:
                super.resetToDefaults();
                setFrom(5);
                setTo(3);
                break;
            default:
                super.resetToDefaults();
                setFrom(6);
                setTo(6);
                break;
        }
    }
}
