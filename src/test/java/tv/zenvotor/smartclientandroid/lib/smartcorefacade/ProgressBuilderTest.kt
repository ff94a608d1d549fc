/*
 * Checks ProgressBuilder against a fresh KoinDi per test. Each test sets that Koin's observables
 * and asserts the bar's visibility and progress after each change. The bar shows only while the
 * last reported ad is a COMMERCIAL whose event is ON_AD_STARTED or later but not
 * ON_AD_SLOT_FINISHED. The progress moves only once the slot has a total in seconds. It gives the
 * time played across the whole slot as a percentage of that total.
 */
package tv.zenvotor.smartclientandroid.lib.smartcorefacade

import android.view.View
import android.widget.ProgressBar
import dev.zieger.utils.observable.IObservableWithParent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.zenvotor.smartclientandroid.lib.di.KoinDi
import tv.zenvotor.smartclientandroid.lib.di.modules.Observer
import tv.zenvotor.smartclientandroid.lib.dto.SxConfiguration
import tv.zenvotor.smartclientandroid.lib.dto.SxVariant
import tv.zenvotor.smartclientandroid.lib.dto.core.SxAdInfo
import tv.zenvotor.smartclientandroid.lib.dto.core.SxAdInfoEventType
import tv.zenvotor.smartclientandroid.lib.dto.core.SxAdInfoHeader
import tv.zenvotor.smartclientandroid.lib.dto.core.SxPublicAd
import tv.zenvotor.smartclientandroid.lib.dto.core.SxPublicAdSlot
import tv.zenvotor.smartclientandroid.lib.video_player.PlaybackState
import tv.zenvotor.smartclientandroid.lib.video_player.SxVideoPlayerEvent

@RunWith(RobolectricTestRunner::class)
class ProgressBuilderTest {

    /**
     * JUnit makes a new instance for each test, and observerModule builds new observables for each
     * Koin, so no value carries over between tests.
     */
    private val di = KoinDi()
    private val position: IObservableWithParent<Any, Long> = di.koin.get(Observer.PLAYBACK_POSITION)
    private val duration: IObservableWithParent<Any, Long> = di.koin.get(Observer.PLAYBACK_DURATION)
    private val state: IObservableWithParent<Any, PlaybackState> = di.koin.get(Observer.PLAYBACK_STATE)
    private val event: IObservableWithParent<Any, SxVideoPlayerEvent> = di.koin.get(Observer.PLAYER_EVENT)
    private val ad: IObservableWithParent<Any, SxPublicAd> = di.koin.get(Observer.CORE_PUBLIC_AD)
    private val slot: IObservableWithParent<Any, SxPublicAdSlot> = di.koin.get(Observer.CORE_PUBLIC_AD_SLOT)

    private val bar = ProgressBar(RuntimeEnvironment.getApplication(), null, 0, SxConfiguration().progressBarStyle)
    /**
     * Built from the same Koin as the observables above, so the values the tests set here reach
     * it.
     */
    private val builder = ProgressBuilder(di).apply { initialize(bar) }

    private fun report(type: SxAdInfoEventType, variant: SxVariant = SxVariant.COMMERCIAL) {
        ad.value = SxPublicAd(SxAdInfo(variant, SxAdInfoHeader(type)))
    }

    /** Video [index] of 10 s, played up to [seconds]. */
    private fun play(index: Long, seconds: Long) {
        event.value = SxVideoPlayerEvent(index)
        // On a second call, duration and state keep their values and their observables stay
        // silent. Only the index and the position carry the change.
        duration.value = 10_000
        state.value = PlaybackState.PLAYING
        position.value = seconds * 1000
    }

    private fun assertBar(visibility: Int, progress: Int) {
        assertEquals(visibility, bar.visibility)
        assertEquals(progress, bar.progress)
    }

    @Test
    fun showsTheProgressOverTheWholeSlot() {
        slot.value = SxPublicAdSlot(totalCommercialsDuration = 20)
        assertBar(View.GONE, 0)
        report(SxAdInfoEventType.ON_AD_STARTED)
        assertBar(View.VISIBLE, 0)
        play(0, 5)
        // 5 of 20 s gives 25.
        assertBar(View.VISIBLE, 25)
        // Without this reset, the 5 s set by play(1, 5) would equal the last position and would
        // not notify.
        position.value = 0
        play(1, 5)
        // The 10 s of video 0 plus 5 s of video 1 make 15 of 20 s, which gives 75.
        assertBar(View.VISIBLE, 75)
        report(SxAdInfoEventType.ON_AD_SLOT_FINISHED)
        // The slot's end hides the bar and sets the progress back to 0.
        assertBar(View.GONE, 0)
    }

    @Test
    fun showsOnlyForACommercialThatStartedAndMovesOnlyWithASlotTotal() {
        // ON_AD_SLOT_FINISHED comes last in the event order, so playback on its own shows nothing.
        report(SxAdInfoEventType.ON_AD_SLOT_FINISHED)
        play(0, 5)
        assertBar(View.GONE, 0)

        report(SxAdInfoEventType.ON_AD_FIRST_QUARTILE)
        position.value = 6000
        // ON_AD_FIRST_QUARTILE is past ON_AD_STARTED, so the bar shows. With no slot total, the
        // progress stays at 0.
        assertBar(View.VISIBLE, 0)

        slot.value = SxPublicAdSlot(totalCommercialsDuration = 20)
        // A total that arrives later moves the bar at once: 6 of 20 s gives 30.
        assertBar(View.VISIBLE, 30)
        report(SxAdInfoEventType.ON_AD_FIRST_QUARTILE, SxVariant.OTHER)
        // A variant other than COMMERCIAL hides the bar and resets it, whatever the event.
        assertBar(View.GONE, 0)
        report(SxAdInfoEventType.ON_AD_STARTED, SxVariant.OTHER)
        assertBar(View.GONE, 0)
    }

    @Test
    fun releaseEndsTheObservations() {
        slot.value = SxPublicAdSlot(totalCommercialsDuration = 20)
        report(SxAdInfoEventType.ON_AD_STARTED)
        play(0, 5)
        builder.release()
        // After release, neither the new position (8 of 20 s) nor the slot's end reaches the bar,
        // which keeps 25.
        position.value = 8000
        report(SxAdInfoEventType.ON_AD_SLOT_FINISHED)
        assertBar(View.VISIBLE, 25)
    }
}
