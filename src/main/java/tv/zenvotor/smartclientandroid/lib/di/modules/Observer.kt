package tv.zenvotor.smartclientandroid.lib.di.modules

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.QualifierValue

/** Qualifiers of the observables that the player and the core feed. */
enum class Observer : Qualifier {
    PLAYBACK_POSITION,
    PLAYBACK_DURATION,
    PLAYBACK_STATE,
    PLAYER_EVENT,
    CORE_PUBLIC_AD,
    CORE_PUBLIC_AD_SLOT;

    override val value: QualifierValue get() = name
}
