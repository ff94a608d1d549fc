/*
 * Central app settings: user agent, visibility threshold, polling intervals, and runtime switches,
 * some fixed, some reassignable.
 */
package tv.zenvotor.smartclientandroid.lib.utils

import dev.zieger.utils.UtilsSettings
import dev.zieger.utils.time.base.TimeUnit
import dev.zieger.utils.time.duration.IDurationEx
import dev.zieger.utils.time.duration.toDuration

object Constants {

    /**
     * Runs once, on first access to any Constants member, so the setting applies only from then
     * on.
     */
    init {
        /** disable exception logging in the utils library */
        UtilsSettings.LOG_EXCEPTIONS = false
    }

    val USER_AGENT: String = "smartclientandroid 2.2.2-dev-1"

    // fraction of the view that needs to be visible
    const val MINIMUM_PERCENT_VISIBLE = 0.5
    /**
     * A getter, so each read builds a fresh 250 ms duration.
     */
    val EVENT_REQUESTER_INTERVAL: IDurationEx
        get() = 250L.toDuration(TimeUnit.MILLI)

    /**
     * Mutable, unlike the getter-based intervals, so any caller can reassign it.
     */
    var VISIBILITY_OBSERVER_CHECK_INTERVAL: IDurationEx = 250L.toDuration(TimeUnit.MILLI)
    var SEQUENCER_CHECK_INTERVAL: IDurationEx = 100L.toDuration(TimeUnit.MILLI)

    val TIME_UPDATE_INTERVAL: IDurationEx
        get() = 250L.toDuration(TimeUnit.MILLI)

    var USE_COROUTINE_TEST_DISPATCHER = false
    var SEND_LOG_OUTPUT_TO_SYSTEM_CONSOLE = false

}
