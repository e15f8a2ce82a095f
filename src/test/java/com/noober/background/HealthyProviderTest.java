/*
 * Checks that query and getType on the steps content URI each return null, set GuardState.violated
 * and log a fixed message as the first RuntimeGuard entry. assertReported clears the flag and the
 * log after each check, so the getType call is judged on its own.
 */
package com.noober.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.GuardState;

@RunWith(RobolectricTestRunner.class)
public class HealthyProviderTest {

    @Test
    public void queryAndGetTypeReportViolationWhileGuardUninitialized() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse("content://com.air.stepaward.healthy/steps");
        // Cleared first so that a flag left set elsewhere cannot satisfy the first check.
        GuardState.violated = false;
        assertNull(resolver.query(uri, null, null, null, null));
        assertReported();
        assertNull(resolver.getType(uri));
        assertReported();
    }

    private static void assertReported() {
        assertTrue(GuardState.violated);
        assertEquals("UlA=", ShadowLog.getLogsForTag("RuntimeGuard").get(0).msg);
        GuardState.violated = false;
        ShadowLog.clear();
    }
}
