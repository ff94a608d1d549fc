/*
 * Checks SxConfiguration's presets, defaults and copy, and its toString(context), which prints
 * string resources as resolved texts. It runs under Robolectric so that the library's R ids
 * resolve against a real application Context.
 */
package tv.zenvotor.smartclientandroid.lib.dto

import android.content.Context
import android.content.res.Resources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.zenvotor.smartclientandroid.lib.R

@RunWith(RobolectricTestRunner::class)
class SxConfigurationTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun presetsDefaultsAndCopy() {
        val plain = SxConfiguration()
        // These are equal only because the layout and timeout holders compare equal across
        // instances.
        assertEquals(plain, SxConfiguration.INSTREAM)
        assertEquals(R.style.Player_ProgressBar, plain.progressBarStyle)
        assertEquals(SxOnEndBehaviour.COLLAPSE, plain.onEndBehaviourWhenSkipped)
        assertEquals(
            SxConfiguration(
                initialMuted = true,
                onEndBehaviour = SxOnEndBehaviour.REPEAT_BUTTON,
                breakPosition = SxBreakPosition.STAND_ALONE,
                mediaPlayhead = "00:00:00.000",
                useCase = SxAdUseCase.OUTSTREAM
            ),
            SxConfiguration.OUTSTREAM
        )
        assertNotEquals(SxConfiguration.INSTREAM, SxConfiguration.OUTSTREAM)

        // copy is shallow. The preset keeps -1, and the copy shares the preset's layout and
        // timeout objects, which assertSame checks.
        val custom = SxConfiguration.OUTSTREAM.copy(skipAdDuration = 5)
        assertEquals(5, custom.skipAdDuration)
        assertEquals(-1, SxConfiguration.OUTSTREAM.skipAdDuration)
        assertSame(SxConfiguration.OUTSTREAM.layoutConfiguration, custom.layoutConfiguration)
        assertSame(SxConfiguration.OUTSTREAM.timeouts, custom.timeouts)
    }

    @Test
    fun toStringResolvesTheTexts() {
        // Text ids that are unset print as null, and set ones print as their resolved text.
        val text = SxConfiguration().toString(context)
        listOf(
            "title=null,", "skipButtonText=Skip ad,", "clickThroughDialogTitle=null,",
            "clickThroughDialogMessage=Open the advertiser's page?,",
            "clickThroughDialogPositiveAnswer=Open,", "clickThroughDialogNegativeAnswer=Cancel,",
            "useCase=INSTREAM,", "handleAudioFocus=true)"
        ).forEach { assertTrue(it, text.contains(it)) }
    }

    @Test(expected = Resources.NotFoundException::class)
    fun toStringThrowsForAnIdWithoutResource() {
        // An id with no string resource behind it makes toString throw instead of printing null.
        SxConfiguration(title = R.string.clickthroughDialogNegativeLabel + 100).toString(context)
    }

    @Test
    fun stringResolvesAnIdOrGivesNullForZero() {
        // string is a Context extension declared inside SxConfiguration, so it can be called only
        // within that scope.
        with(SxConfiguration()) {
            assertEquals("Open", context.string(R.string.clickthroughDialogPositiveLabel))
            // Id 0 means no text and gives null instead of throwing.
            assertNull(context.string(0))
        }
    }
}
