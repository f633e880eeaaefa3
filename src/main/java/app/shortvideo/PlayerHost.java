package app.shortvideo;

/**
 * The list row a player sits in; the player's seek bar asks it to enter or leave clear-screen
 * mode while the user drags.
 */
public interface PlayerHost {
}
