package com.dortevan.zawya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * PreferencesManager keeps the first value read for each key (the stored one or the default) and
 * refreshes it only when the app writes through setPreference, which also writes the file.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {

    @Test
    public void cacheKeepsTheFirstReadUntilTheAppWritesThroughIt() {
        Context context = RuntimeEnvironment.getApplication();
        // This is the same file PreferencesManager uses, written directly to stand for a change
        // made outside the manager.
        SharedPreferences file = context.getSharedPreferences(PreferencesManager.configFilename, Context.MODE_PRIVATE);
        // commit writes synchronously, so the value is in place before the first read caches it.
        file.edit().putString("cache_rule_text", "stored").commit();
        assertEquals("stored", PreferencesManager.getPreference(context, "cache_rule_text", "default"));
        file.edit().putString("cache_rule_text", "outside").commit();
        // The outside write is not seen, because the cached first read wins.
        assertEquals("stored", PreferencesManager.getPreference(context, "cache_rule_text", "default"));
        // getRealPreference skips the cache and reads the file.
        assertEquals("outside", PreferencesManager.getRealPreference(context, "cache_rule_text", "default"));

        // Writing through the manager refreshes both the cache and the file.
        PreferencesManager.setPreference(context, "cache_rule_text", "written");
        assertEquals("written", PreferencesManager.getPreference(context, "cache_rule_text", "default"));
        assertEquals("written", file.getString("cache_rule_text", null));

        // A missing key caches its default; a write of another type refreshes it.
        assertTrue(PreferencesManager.getPreference(context, "cache_rule_flag", true));
        // The key was absent at the first read, so the cached default true hides this stored
        // false.
        file.edit().putBoolean("cache_rule_flag", false).commit();
        assertTrue(PreferencesManager.getPreference(context, "cache_rule_flag", true));
        PreferencesManager.setPreference(context, "cache_rule_flag", false);
        assertFalse(PreferencesManager.getPreference(context, "cache_rule_flag", true));
        // This key was never read before; the write fills the cache with a Long.
        PreferencesManager.setPreference(context, "cache_rule_number", 42L);
        assertEquals(42L, PreferencesManager.getPreference(context, "cache_rule_number", 0L));
        assertEquals(42L, file.getLong("cache_rule_number", 0L));
    }
}
