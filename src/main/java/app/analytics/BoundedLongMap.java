/*
 * An access-ordered LinkedHashMap meant for String keys and Long values that caps its own size:
 * after each insertion LinkedHashMap asks removeEldestEntry whether to drop its least recently
 * accessed entry, and the cap is 4000 entries when mode is 0 and 2000 for any other mode. Each
 * lookup override checks argument types first, so a non-String key, or a non-Long value in the
 * value checks, answers false, null or the given default without consulting the map. Apart from
 * the cap, mode changes nothing, since both branches of every switch make the same super call. put
 * is not overridden, so types are not checked on insertion.
 */
package app.analytics;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class BoundedLongMap extends LinkedHashMap {
	/**
	 * Selects the size cap in removeEldestEntry: 0 means 4000 entries, any other value 2000.
	 */
	public final int mode;

	public BoundedLongMap(int mode) {
		// Initial capacity 32, load factor 0.75, and access order, so reads as well as writes
		// decide which entry is eldest.
		super(32, 0.75F, true);
		this.mode = mode;
	}

	@Override
	public final boolean containsKey(Object key) {
		int mode = this.mode;
		switch (mode) {
			case 0: {
				boolean contains = false;
				// A non-String key, null included, reports false; containsKey does not change the
				// access order.
				if (key instanceof String) {
					switch (mode) {
						case 0:
							contains = super.containsKey((String) key);
							break;
						default:
							contains = super.containsKey((String) key);
							break;
					}
				}
				return contains;
			}
			default: {
				boolean contains = false;
				if (key instanceof String) {
					switch (mode) {
						case 0:
							contains = super.containsKey((String) key);
							break;
						default:
							contains = super.containsKey((String) key);
							break;
					}
				}
				return contains;
			}
		}
	}

	@Override
	public final boolean containsValue(Object value) {
		int mode = this.mode;
		switch (mode) {
			case 0: {
				boolean contains = false;
				// Only a Long can match, so a null or Integer value reports false even when the
				// map holds a matching number.
				if (value instanceof Long) {
					switch (mode) {
						case 0:
							contains = super.containsValue((Long) value);
							break;
						default:
							contains = super.containsValue((Long) value);
							break;
					}
				}
				return contains;
			}
			default: {
				boolean contains = false;
				if (value instanceof Long) {
					switch (mode) {
						case 0:
							contains = super.containsValue((Long) value);
							break;
						default:
							contains = super.containsValue((Long) value);
							break;
					}
				}
				return contains;
			}
		}
	}

	@Override
	public final Set entrySet() {
		int mode = this.mode;
		switch (mode) {
			case 0: {
				Set result;
				switch (mode) {
					case 0:
						// Returns the live view from the superclass; iteration runs from least to
						// most recently accessed.
						result = super.entrySet();
						break;
					default:
						result = super.entrySet();
						break;
				}
				return result;
			}
			default: {
				Set result;
				switch (mode) {
					case 0:
						result = super.entrySet();
						break;
					default:
						result = super.entrySet();
						break;
				}
				return result;
			}
		}
	}

	@Override
	public final Object get(Object key) {
		int mode = this.mode;
		switch (mode) {
			case 0: {
				// A non-String key returns null without touching the map; a hit moves the entry to
				// the end of the access order. The cast throws ClassCastException if a non-Long
				// value was stored through put.
				Long value = null;
				if (key instanceof String) {
					switch (mode) {
						case 0:
							value = (Long) super.get((String) key);
							break;
						default:
							value = (Long) super.get((String) key);
							break;
					}
				}
				return value;
			}
			default: {
				Long value = null;
				if (key instanceof String) {
					switch (mode) {
						case 0:
							value = (Long) super.get((String) key);
							break;
						default:
							value = (Long) super.get((String) key);
							break;
					}
				}
				return value;
			}
		}
	}

	@Override
	public final Object getOrDefault(Object key, Object defaultValue) {
		int mode = this.mode;
		switch (mode) {
			case 0: {
				if (key instanceof String) {
					switch (mode) {
						case 0:
							// With a String key the default must be a Long or null, or the cast
							// throws; with any other key the default is returned unchanged.
							defaultValue = (Long) super.getOrDefault((String) key, (Long) defaultValue);
							break;
						default:
							defaultValue = (Long) super.getOrDefault((String) key, (Long) defaultValue);
							break;
					}
				}
				return defaultValue;
			}
			default: {
				if (key instanceof String) {
					switch (mode) {
						case 0:
							defaultValue = (Long) super.getOrDefault((String) key, (Long) defaultValue);
							break;
						default:
							defaultValue = (Long) super.getOrDefault((String) key, (Long) defaultValue);
							break;
					}
				}
				return defaultValue;
			}
		}
	}

	@Override
	public final Set keySet() {
		int mode = this.mode;
		switch (mode) {
			case 0: {
				Set result;
				switch (mode) {
					case 0:
						// Live key view in the same least-to-most recently accessed order.
						result = super.keySet();
						break;
					default:
						result = super.keySet();
						break;
				}
				return result;
			}
			default: {
				Set result;
				switch (mode) {
					case 0:
						result = super.keySet();
						break;
					default:
						result = super.keySet();
						break;
				}
				return result;
			}
		}
	}

	@Override
	public final Object remove(Object key) {
		int mode = this.mode;
		switch (mode) {
			case 0: {
				// Non-String keys remove nothing and return null.
				Long removed = null;
				if (key instanceof String) {
					switch (mode) {
						case 0:
							removed = (Long) super.remove((String) key);
							break;
						default:
							removed = (Long) super.remove((String) key);
							break;
					}
				}
				return removed;
			}
			default: {
				Long removed = null;
				if (key instanceof String) {
					switch (mode) {
						case 0:
							removed = (Long) super.remove((String) key);
							break;
						default:
							removed = (Long) super.remove((String) key);
							break;
					}
				}
				return removed;
			}
		}
	}

	@Override
	public final boolean removeEldestEntry(Map.Entry entry) {
		int mode = this.mode;
		switch (mode) {
			case 0:
				// Checked after each insertion; when mode 0 reaches 4001 entries the eldest entry
				// is dropped, bringing the size back to 4000.
				return this.size() > 4000;
			default:
				return this.size() > 2000;
		}
	}

	@Override
	public final int size() {
		int mode = this.mode;
		switch (mode) {
			case 0: {
				int size;
				switch (mode) {
					case 0:
						// Plain delegation; removeEldestEntry relies on this count.
						size = super.size();
						break;
					default:
						size = super.size();
						break;
				}
				return size;
			}
			default: {
				int size;
				switch (mode) {
					case 0:
						size = super.size();
						break;
					default:
						size = super.size();
						break;
				}
				return size;
			}
		}
	}

	@Override
	public final Collection values() {
		int mode = this.mode;
		switch (mode) {
			case 0: {
				Collection result;
				switch (mode) {
					case 0:
						// Live values view ordered by access like the keys.
						result = super.values();
						break;
					default:
						result = super.values();
						break;
				}
				return result;
			}
			default: {
				Collection result;
				switch (mode) {
					case 0:
						result = super.values();
						break;
					default:
						result = super.values();
						break;
				}
				return result;
			}
		}
	}

	@Override
	public final boolean remove(Object key, Object value) {
		int mode = this.mode;
		switch (mode) {
			case 0: {
				boolean removed = false;
				// Removes only when the key is a String, the value is a Long and the stored value
				// equals it; a null value never matches.
				if (key instanceof String) {
					boolean isLong = value instanceof Long;
					if (isLong) {
						switch (mode) {
							case 0:
								removed = super.remove((String) key, (Long) value);
								break;
							default:
								removed = super.remove((String) key, (Long) value);
								break;
						}
					}
				}
				return removed;
			}
			default: {
				boolean removed = false;
				if (key instanceof String) {
					boolean isLong = value instanceof Long;
					if (isLong) {
						switch (mode) {
							case 0:
								removed = super.remove((String) key, (Long) value);
								break;
							default:
								removed = super.remove((String) key, (Long) value);
								break;
						}
					}
				}
				return removed;
			}
		}
	}
}
