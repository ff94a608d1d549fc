/*
 * Checks that the first access to Constants switches off the utils library's exception logging,
 * and pins the values of Constants.
 */
package tv.zenvotor.smartclientandroid.lib.utils

import dev.zieger.utils.UtilsSettings
import dev.zieger.utils.time.base.TimeUnit
import dev.zieger.utils.time.duration.toDuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ConstantsTest {

    @Test
    fun firstUseTurnsOffExceptionLoggingAndGivesTheValues() {
        // This holds only while nothing earlier in the same JVM has touched Constants, because the
        // first access flips this flag.
        assertTrue(UtilsSettings.LOG_EXCEPTIONS)
        assertEquals("smartclientandroid 2.2.2-dev-1", Constants.USER_AGENT)
        assertFalse(UtilsSettings.LOG_EXCEPTIONS)

        assertEquals(0.5, Constants.MINIMUM_PERCENT_VISIBLE, 0.0)
        // Durations compare by length, so this list built from milliseconds equals the one in
        // Constants.
        assertEquals(
            listOf(250L, 250L, 100L, 250L).map { it.toDuration(TimeUnit.MILLI) },
            with(Constants) {
                listOf(
                    EVENT_REQUESTER_INTERVAL, VISIBILITY_OBSERVER_CHECK_INTERVAL,
                    SEQUENCER_CHECK_INTERVAL, TIME_UPDATE_INTERVAL
                )
            }
        )
        // Both flags must be off.
        assertFalse(Constants.USE_COROUTINE_TEST_DISPATCHER || Constants.SEND_LOG_OUTPUT_TO_SYSTEM_CONSOLE)
    }
}
