package shortvideo;

/**
 * The page that hosts a short-video list; the list asks it for the next page of videos when it
 * reaches its end.
 */
public interface SuperShortVideoListener {
}
