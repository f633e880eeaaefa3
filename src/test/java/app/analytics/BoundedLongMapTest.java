/*
 * Checks that BoundedLongMap caps its size per mode, 4000 entries in mode 0 and 2000 in mode 1,
 * dropping the eldest.
 */
package app.analytics;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BoundedLongMapTest {
  @SuppressWarnings("unchecked")
  private static BoundedLongMap filled(int mode, int count) {
    BoundedLongMap map = new BoundedLongMap(mode);
    for (int i = 0; i < count; i++) {
      map.put("key" + i, (long) i);
      if (i == 0) {
        map.get("key0"); // a read keeps an entry: the map is access-ordered
      }
    }
    return map;
  }

  @Test
  public void recentPlaysKeepTheNewest4000AndThePlayGateTheNewest2000() {
    BoundedLongMap recentPlays = filled(0, 4001);
    assertEquals(4000, recentPlays.size());
    // key0 was read only while it was the sole entry, so it stays eldest and the 4001st put drops
    // it.
    assertFalse(recentPlays.containsKey("key0"));
    assertTrue(recentPlays.containsKey("key4000"));

    BoundedLongMap playGate = filled(1, 2001);
    assertEquals(2000, playGate.size());
    assertFalse(playGate.containsKey("key0"));
    // Each value equals its index, so key2000 holds 2000.
    assertEquals(2000L, playGate.get("key2000"));
  }

  @Test
  public void onlyStringKeysAreLookedUp() {
    BoundedLongMap map = filled(0, 1);
    // An Integer key finds nothing, even where the matching String key is present.
    assertFalse(map.containsKey(0));
    assertTrue(map.containsKey("key0"));
  }
}
