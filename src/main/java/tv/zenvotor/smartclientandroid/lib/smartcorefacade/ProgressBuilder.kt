/*
 * Drives a ProgressBar that shows how far playback has got through all commercials of an ad slot.
 * initialize stores the bar and subscribes to six injected observables (position, duration,
 * playback state, player event, public ad, public ad slot), each of which calls update on every
 * change. update decides whether a commercial slot is active, which shows or hides the bar, and
 * adds finished videos' durations to the elapsed time. initialize must run before release, because
 * release calls the lateinit unobserve functions that only initialize assigns.
 */
package tv.zenvotor.smartclientandroid.lib.smartcorefacade

import android.view.View
import android.widget.ProgressBar
import dev.zieger.utils.delegates.OnChangedWithParent
import dev.zieger.utils.observable.IObservableWithParent
import tv.zenvotor.smartclientandroid.lib.di.IKoinDi
import tv.zenvotor.smartclientandroid.lib.di.modules.Observer
import tv.zenvotor.smartclientandroid.lib.dto.SxVariant
import tv.zenvotor.smartclientandroid.lib.dto.core.SxAdInfoEventType
import tv.zenvotor.smartclientandroid.lib.dto.core.SxPublicAd
import tv.zenvotor.smartclientandroid.lib.dto.core.SxPublicAdSlot
import tv.zenvotor.smartclientandroid.lib.video_player.PlaybackState
import tv.zenvotor.smartclientandroid.lib.video_player.SxVideoPlayerEvent

class ProgressBuilder(di: IKoinDi) : IKoinDi by di, Releasable {

    private val playerPositionObs: IObservableWithParent<Any, Long> = koin.get(
        Observer.PLAYBACK_POSITION
    )

    private lateinit var playerPositionUnObserve: () -> Unit

    private val playerDurationObs: IObservableWithParent<Any, Long> = koin.get(
        Observer.PLAYBACK_DURATION
    )

    private lateinit var playerDurationUnObserve: () -> Unit

    private val playerStateObs: IObservableWithParent<Any, PlaybackState> = koin.get(
        Observer.PLAYBACK_STATE
    )

    private lateinit var playerStateUnObserve: () -> Unit

    private val playerEventObs: IObservableWithParent<Any, SxVideoPlayerEvent> = koin.get(
        Observer.PLAYER_EVENT
    )

    private lateinit var playerEventUnObserve: () -> Unit

    private val publicAdObs: IObservableWithParent<Any, SxPublicAd> = koin.get(
        Observer.CORE_PUBLIC_AD
    )

    private lateinit var publicAdUnObserve: () -> Unit

    private val publicAdSlotObs: IObservableWithParent<Any, SxPublicAdSlot> = koin.get(
        Observer.CORE_PUBLIC_AD_SLOT
    )

    private lateinit var publicAdSlotUnObserve: () -> Unit

    /**
     * Current bar position as a fraction of its max, or 0.0 when no bar has been set.
     */
    private val progress: Double
        get() {
            val bar = progressBar ?: return 0.0
            return bar.progress / bar.max.toDouble()
        }

    /**
     * Turns a fraction into bar units, so with max 100 a value of 0.25 sets progress 25; this does
     * nothing before initialize.
     */
    private fun setProgress(value: Double) {
        val bar = progressBar ?: return
        bar.progress = (value * bar.max).toInt()
    }

    private var progressBar: ProgressBar? = null

    /**
     * Each change resets the bar to 0 and shows it while true or hides it while false. The initial
     * notification comes while progressBar is still null, so that first call does nothing.
     */
    private var commercialActive: Boolean by OnChangedWithParent(false, notifyForInitial = true) { new ->
        progressBar?.let {
            it.progress = 0
            it.visibility = if (new) View.VISIBLE else View.GONE
        }
    }

    fun initialize(
        progressBar: ProgressBar
    ) {
        this.progressBar = progressBar
        playerPositionUnObserve = playerPositionObs.observe { update() }
        playerDurationUnObserve = playerDurationObs.observe { update() }
        playerStateUnObserve = playerStateObs.observe { update() }
        playerEventUnObserve = playerEventObs.observe { update() }
        publicAdUnObserve = publicAdObs.observe { update() }
        publicAdSlotUnObserve = publicAdSlotObs.observe { update() }
    }

    private fun update() {
        // A slot starts only for a COMMERCIAL ad whose header type lies between ON_AD_STARTED and
        // ON_AD_FIRST_QUARTILE inclusive. A null header never starts one.
        if (!commercialActive) {
            if (
                publicAdObs.value.info.variant == SxVariant.COMMERCIAL
                && (publicAdObs.value.info.header?.type?.let { type ->
                    type <= SxAdInfoEventType.ON_AD_FIRST_QUARTILE
                            && type >= SxAdInfoEventType.ON_AD_STARTED
                } ?: false)
            ) {
                commercialActive = true
            }
        }
        // An active slot ends on ON_AD_SLOT_FINISHED or as soon as the ad is no longer COMMERCIAL.
        if (commercialActive) {
            if (publicAdObs.value.info.variant == SxVariant.COMMERCIAL) {
                if (publicAdObs.value.info.header?.let {
                        it.type == SxAdInfoEventType.ON_AD_SLOT_FINISHED
                    } ?: false) {
                    commercialActive = false
                }
            } else {
                commercialActive = false
            }
        }
        if (commercialActive) {
            // A new video within the slot: add the finished video's duration to the elapsed time
            if (currentVideoIndex?.let { it != playerEventObs.value.videoIndex } == true) {
                // pastDuration holds the summed durations, in milliseconds, of the videos already
                // finished in this slot.
                currentDuration?.let { pastDuration += it }
                currentDuration = null
                currentVideoIndex = playerEventObs.value.videoIndex
            }
            // The total is converted from seconds to milliseconds. Taking the max with the current
            // video's duration keeps the divisor at least that long. Example: pastDuration 15000,
            // position 5000, total 30 s and duration 10000 give 20000 / 30000 ≈ 0.67.
            if (playerStateObs.value == PlaybackState.PLAYING
                && publicAdSlotObs.value.totalCommercialsDuration != null
                && playerPositionObs.value > 0
                && playerDurationObs.value > 0
            ) {
                // Progress over all commercials of the slot (total duration is given in seconds)
                val value = (pastDuration + playerPositionObs.value) / kotlin.math.max(
                    publicAdSlotObs.value.totalCommercialsDuration!! * 1000.0,
                    playerDurationObs.value.toDouble()
                )
                setProgress(value)
                // The first playing tick records this video's duration and index. The index check
                // above uses them once the index changes.
                currentDuration = currentDuration ?: playerDurationObs.value
                currentVideoIndex = currentVideoIndex ?: playerEventObs.value.videoIndex
            }
        } else {
            // Outside a slot the accumulators are cleared, so the next slot starts from zero.
            pastDuration = 0L
            currentDuration = null
            currentVideoIndex = null
        }
    }

    private var pastDuration: Long = 0L

    private var currentDuration: Long? = null

    private var currentVideoIndex: Long? = null

    /**
     * Each call is the unsubscribe function that observe returned in initialize.
     */
    override fun release() {
        playerPositionUnObserve()
        playerDurationUnObserve()
        playerStateUnObserve()
        playerEventUnObserve()
        publicAdUnObserve()
        publicAdSlotUnObserve()
    }
}
