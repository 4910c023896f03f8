package org.eltevio.stickCraft;

import java.util.HashMap;
import java.util.Map;

public class CooldownManager {

    /**
     * Maps each key to its expiry time as an absolute epoch-millisecond timestamp.
     */
    private final Map<String, Long> cooldownMap = new HashMap<>();

    /** Set a cooldown (in seconds) for a given key */
    public void setCooldown(String key, int seconds) {
        cooldownMap.put(key, System.currentTimeMillis() + (seconds * 1000L));
    }

    /** Returns true if the key is still on cooldown */
    public boolean isOnCooldown(String key) {
        if (!cooldownMap.containsKey(key)) return false;
        // Expired entries are removed lazily here, so the map only shrinks for keys that get
        // checked again.
        if (System.currentTimeMillis() >= cooldownMap.get(key)) {
            cooldownMap.remove(key);
            return false;
        }
        return true;
    }

    /** Returns remaining cooldown in seconds */
    public long getRemainingSeconds(String key) {
        if (!isOnCooldown(key)) return 0;
        // Integer division truncates, so 2,999 ms left reports 2 seconds and the last second
        // reports 0.
        return Math.max(0, (cooldownMap.get(key) - System.currentTimeMillis()) / 1000L);
    }
}
