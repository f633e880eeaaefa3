/*
 * Holds two fixed option lists for the player: six playback speed multipliers from 0.75 to 3.0,
 * and three definition codes.
 */
package app.core;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class PlayerConfig2 {

    public static final ArrayList speeds = CollectionsKt.arrayListOf(new Float[]{Float.valueOf(0.75f), Float.valueOf(1.0f), Float.valueOf(1.25f), Float.valueOf(1.5f), Float.valueOf(2.0f), Float.valueOf(3.0f)});

    public static final ArrayList definitions = CollectionsKt.arrayListOf(new String[]{"FD", "LD", "SD"});
}
