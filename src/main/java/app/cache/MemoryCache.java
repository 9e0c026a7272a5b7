/*
 * Keeps string values in a shared static concurrent map, each stamped with its store time and a
 * one-day lifetime. put stores a fresh entry and turns a null value into an empty string. get
 * returns the value only while the entry is unexpired; otherwise it removes the entry and returns
 * null.
 */
package app.cache;

import java.util.concurrent.ConcurrentHashMap;

public final class MemoryCache {

    public static final ConcurrentHashMap<String, CacheEntry> cache = new ConcurrentHashMap<>();

    public static final class CacheEntry {
        public String value;
        public long timestamp;
        public long ttl;
    }

    public static void put(String key, String value) {
        if (value == null) {
            value = "";
        }
        ConcurrentHashMap<String, CacheEntry> map = cache;
        // A new entry is stored on every put, so every put restarts its one-day lifetime.
        CacheEntry entry = new MemoryCache.CacheEntry();
        entry.value = value;
        // entries live for one day
        entry.ttl = 86400000L;
        entry.timestamp = System.currentTimeMillis();
        map.put(key, entry);
    }

    public static String get(String key) {
        ConcurrentHashMap<String, CacheEntry> map = cache;
        if (map == null) {
            return null;
        }
        CacheEntry cacheEntry = map.get(key);
        if (cacheEntry == null) {
            return null;
        }
        boolean valid = false;
        long timestamp = cacheEntry.timestamp;
        long ttl = cacheEntry.ttl;
        long currentTimeMillis = System.currentTimeMillis();
        // Age is measured against the entry's own ttl. For example, an entry stored at 1000 ms is
        // served up to 86,400,999 ms and dropped from 86,401,000 ms on.
        if (currentTimeMillis - timestamp < ttl) {
            valid = true;
        }
        String value = cacheEntry.value;
        if (valid && value != null) {
            return value;
        }
        // The two-argument remove deletes only this exact entry, so a newer value put by another
        // thread in the meantime is kept.
        map.remove(key, cacheEntry);
        return null;
    }
}
