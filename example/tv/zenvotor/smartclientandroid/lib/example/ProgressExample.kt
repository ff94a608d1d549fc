/*
 * Runs the progress bar end to end as a caller would. It builds the library's Koin, hands
 * ProgressBuilder a ProgressBar, sets the shared observables as the player and the core would, and
 * prints the bar after each step. Every value goes through observables taken from the same KoinDi
 * that ProgressBuilder was built on, and observables from another Koin would not reach it. The
 * steps must run in this order, because each observable notifies only when its value changes.
 */
package tv.zenvotor.smartclientandroid.lib.example

import android.view.View
import android.widget.ProgressBar
import dev.zieger.utils.observable.IObservableWithParent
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
import tv.zenvotor.smartclientandroid.lib.smartcorefacade.ProgressBuilder
import tv.zenvotor.smartclientandroid.lib.video_player.PlaybackState
import tv.zenvotor.smartclientandroid.lib.video_player.SxVideoPlayerEvent

/**
 * The caller's part: makes the library's DI, hands in a ProgressBar, feeds a slot of two 10 s
 * commercials as the player and the core would, and prints the bar after each step. Run it with
 * `mvn test -Dtest=ProgressExample` (it runs under Robolectric and asserts nothing).
 */
@RunWith(RobolectricTestRunner::class)
class ProgressExample {

    @Test
    fun run() {
        val config = SxConfiguration()
        // The bar takes its style from the configuration default, the same as in the tests.
        val bar = ProgressBar(RuntimeEnvironment.getApplication(), null, 0, config.progressBarStyle)
        val di = KoinDi()
        val progress = ProgressBuilder(di).apply { initialize(bar) }

        val position: IObservableWithParent<Any, Long> = di.koin.get(Observer.PLAYBACK_POSITION)
        val duration: IObservableWithParent<Any, Long> = di.koin.get(Observer.PLAYBACK_DURATION)
        val state: IObservableWithParent<Any, PlaybackState> = di.koin.get(Observer.PLAYBACK_STATE)
        val event: IObservableWithParent<Any, SxVideoPlayerEvent> = di.koin.get(Observer.PLAYER_EVENT)
        val ad: IObservableWithParent<Any, SxPublicAd> = di.koin.get(Observer.CORE_PUBLIC_AD)
        val slot: IObservableWithParent<Any, SxPublicAdSlot> = di.koin.get(Observer.CORE_PUBLIC_AD_SLOT)

        // Runs one feed and then prints the bar's progress, max and visibility, so each printed
        // line shows the effect of that step alone.
        fun step(name: String, feed: () -> Unit) {
            feed()
            val shown = if (bar.visibility == View.VISIBLE) "shown" else "hidden"
            println("%-32s progress %3d of %d, %s".format(name, bar.progress, bar.max, shown))
        }
        fun report(type: SxAdInfoEventType) {
            ad.value = SxPublicAd(SxAdInfo(SxVariant.COMMERCIAL, SxAdInfoHeader(type)))
        }

        // A slot total on its own leaves the bar hidden at 0. The bar shows once a commercial
        // reports that it has started.
        step("slot of 20 s announced") { slot.value = SxPublicAdSlot(totalCommercialsDuration = 20) }
        step("first commercial started") { report(SxAdInfoEventType.ON_AD_STARTED) }
        step("video 0 of 10 s playing") {
            duration.value = 10_000
            state.value = PlaybackState.PLAYING
        }
        // This is 5 of the 20 s slot, and ProgressBuilderTest expects 25 at the same point.
        step("video 0 at 5 s") { position.value = 5_000 }
        step("video 0 at 10 s") { position.value = 10_000 }
        step("video 1 started") {
            // The position goes back to 0 before the index changes. An observable notifies only on
            // a changed value, so a later 5 s must differ from the last position to be seen.
            position.value = 0
            event.value = SxVideoPlayerEvent(videoIndex = 1)
            report(SxAdInfoEventType.ON_AD_STARTED)
        }
        step("video 1 at 5 s") { position.value = 5_000 }
        step("video 1 at 9 s") { position.value = 9_000 }
        step("slot finished") { report(SxAdInfoEventType.ON_AD_SLOT_FINISHED) }
        // Ends the observations, so any value set after this leaves the bar as it is.
        progress.release()
    }
}
