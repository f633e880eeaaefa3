package app.rolling

/**
 * The state one rolling column hands to the next while a rolling text animates: the char index
 * reached, the fraction between chars, the animation progress, the char shown and its width.
 */
data class RollingFrame(
    val index: Int,
    val offset: Double,
    val progress: Double,
    val currentChar: Char,
    val currentWidth: Float
)
