/*
 * Checks the static per-chapter position store through savePosition(position, duration, key,
 * force) and getPosition(key). An unforced write that comes within five seconds is dropped, and a
 * position near the end reads back as 0. A blank key or an all-zero progress is never stored.
 */
package app.core;

import android.app.Application;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import static org.junit.Assert.assertEquals;

/** The playback position kept per chapter, which playback resumes from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressCacheTest {
  @Before
  public void clear() {
    // entries is static, so without clearing it one test's positions would carry into the next.
    ProgressCache.entries.clear();
  }

  @Test
  public void writesAreThrottledForFiveSecondsUnlessForced() {
    ProgressCache.savePosition(50_000, 100_000, "chapter-1", false);
    // This write is unforced and falls inside the throttle window, so 60,000 is dropped and 50,000
    // stays.
    ProgressCache.savePosition(60_000, 100_000, "chapter-1", false);
    assertEquals(50_000, ProgressCache.getPosition("chapter-1"));

    ProgressCache.savePosition(61_000, 100_000, "chapter-1", true);
    assertEquals(61_000, ProgressCache.getPosition("chapter-1"));

    ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
    // Five simulated seconds later an unforced write lands, and its duration of 0 leaves the
    // stored 100,000 in place.
    ProgressCache.savePosition(70_000, 0, "chapter-1", false);
    assertEquals(70_000, ProgressCache.getPosition("chapter-1"));
    assertEquals("an unknown duration keeps the last one", 100_000,
        ((ProgressEntry) ProgressCache.entries.get("chapter-1")).durationMs);
  }

  @Test
  public void nearlyFinishedPlaybackRestartsFromTheBeginning() {
    ProgressCache.savePosition(97_999, 100_000, "chapter-2", true);
    assertEquals(97_999, ProgressCache.getPosition("chapter-2"));
    // 98,000 of 100,000 reads back as 0, while one millisecond less is kept as given.
    ProgressCache.savePosition(98_000, 100_000, "chapter-2", true);
    assertEquals(0, ProgressCache.getPosition("chapter-2"));
  }

  @Test
  public void blankKeysAndEmptyProgressAreNotStored() {
    ProgressCache.savePosition(10_000, 100_000, " ", true);
    ProgressCache.savePosition(0, 0, "chapter-3", true);
    assertEquals(0, ProgressCache.entries.size());
    assertEquals(0, ProgressCache.getPosition(null));
  }
}
