package tv.zenvotor.smartclientandroid.lib.di.modules

import dev.zieger.utils.observable.IObservableWithParent
import dev.zieger.utils.observable.ObservableWithParent
import org.koin.dsl.module
import tv.zenvotor.smartclientandroid.lib.dto.core.SxPublicAd
import tv.zenvotor.smartclientandroid.lib.dto.core.SxPublicAdSlot
import tv.zenvotor.smartclientandroid.lib.video_player.PlaybackState
import tv.zenvotor.smartclientandroid.lib.video_player.SxVideoPlayerEvent

/**
 * The observables under the [Observer] qualifiers, each idle at the start; their parent is the scope.
 * A new module each call, as a Koin module keeps its singles: each Koin gets its own observables.
 */
fun observerModule() = module {
    single<IObservableWithParent<Any, Long>>(Observer.PLAYBACK_POSITION) { ObservableWithParent(0L, this) }
    single<IObservableWithParent<Any, Long>>(Observer.PLAYBACK_DURATION) { ObservableWithParent(0L, this) }
    single<IObservableWithParent<Any, PlaybackState>>(Observer.PLAYBACK_STATE) {
        ObservableWithParent(PlaybackState.IDLE, this)
    }
    single<IObservableWithParent<Any, SxVideoPlayerEvent>>(Observer.PLAYER_EVENT) {
        ObservableWithParent(SxVideoPlayerEvent(0), this)
    }
    single<IObservableWithParent<Any, SxPublicAd>>(Observer.CORE_PUBLIC_AD) { ObservableWithParent(SxPublicAd(), this) }
    single<IObservableWithParent<Any, SxPublicAdSlot>>(Observer.CORE_PUBLIC_AD_SLOT) {
        ObservableWithParent(SxPublicAdSlot(), this)
    }
}
