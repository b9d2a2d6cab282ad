/*
 * Exercises the cache through a fresh getInstance call at every step, checking that a removed or
 * cleared key reads back as an empty string rather than null.
 */
package com.wz.viphrm.frame.storage.db;

import com.garledex.app.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** DBCache: values survive new instances; remove and clear empty them. */
public class DBCacheTest extends AppTestBase {

    @Test
    public void addGetRemoveClear() {
        DBCache.getInstance(RuntimeEnvironment.getApplication()).addCache("osskey", "k1");
        DBCache.getInstance(RuntimeEnvironment.getApplication()).addCache("show_new", "1");
        assertEquals("k1", DBCache.getInstance(RuntimeEnvironment.getApplication()).getCache("osskey"));

        // Removing one key leaves the others, so show_new still reads 1 below.
        DBCache.getInstance(RuntimeEnvironment.getApplication()).removeCache("osskey");
        assertEquals("", DBCache.getInstance(RuntimeEnvironment.getApplication()).getCache("osskey"));
        assertEquals("1", DBCache.getInstance(RuntimeEnvironment.getApplication()).getCache("show_new"));

        // clearCache empties every key, including show_new.
        DBCache.getInstance(RuntimeEnvironment.getApplication()).clearCache();
        assertEquals("", DBCache.getInstance(RuntimeEnvironment.getApplication()).getCache("show_new"));
    }
}
