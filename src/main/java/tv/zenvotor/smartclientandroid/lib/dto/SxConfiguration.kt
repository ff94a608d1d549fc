/*
 * Holds the settings for an ad player and its ad request as one mutable data class, with a default
 * for every value. Two shared presets in the companion cover the outstream and instream cases. A
 * string-resource helper and a Context-taking toString let the settings be logged with resource
 * ids turned into text. Resource ids stay plain Int values until a Context resolves them, and an
 * id of 0 means "not set".
 */
package tv.zenvotor.smartclientandroid.lib.dto

import android.content.Context
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import tv.zenvotor.smartclientandroid.lib.R
import tv.zenvotor.smartclientandroid.lib.utils.Constants

/**
 * Equality, hashCode, copy and the generated toString cover only these constructor properties.
 * Every property is a var, so any holder of a reference can change the instance after it is built.
 * Use copy() to get a separate instance to change. Layout, timeouts and the enum-typed options
 * default to their own types' defaults.
 */
data class SxConfiguration(
        @StringRes var title: Int = 0,
        @StyleRes var titleStyle: Int = R.style.Player_Title,
        var showMuteToggleButton: Boolean = true,
        @StyleRes var unmuteIconStyle: Int = R.style.Player_MuteIcon_Unmute,
        @StyleRes var muteIconStyle: Int = R.style.Player_MuteIcon_Mute,
        var initialMuted: Boolean = false,
        var visibleThreshold: Double = Constants.MINIMUM_PERCENT_VISIBLE,
        var onEndBehaviour: SxOnEndBehaviour = SxOnEndBehaviour.NOTHING,
        var onEndBehaviourWhenSkipped: SxOnEndBehaviour = SxOnEndBehaviour.COLLAPSE,
        @StyleRes var repeatButtonStyle: Int = R.style.Player_RepeatButton,
        var allowAdSkipping: Boolean = true,
        var skipAdDuration: Int = -1,
        @StringRes var skipButtonText: Int = R.string.skip_button_text,
        @StyleRes var skipButtonStyle: Int = R.style.Player_SkipButton,
        var showPlaybackProgress: Boolean = true,
        @StyleRes var progressBarStyle: Int = R.style.Player_ProgressBar,
        /**
         * Simple clickthrough handling.
         */
        var clickType: SxClickType = SxClickType.CLICKABLE_WITH_CONFIRMATION_DIALOG,
        @StringRes var clickThroughDialogTitle: Int = 0,
        @StringRes var clickThroughDialogMessage: Int = R.string.clickthroughDialogMessage,
        @StringRes var clickThroughDialogPositiveAnswer: Int = R.string.clickthroughDialogPositiveLabel,
        @StringRes var clickThroughDialogNegativeAnswer: Int = R.string.clickthroughDialogNegativeLabel,

        var clickThroughListener: ((onConfirmed: (Boolean) -> Unit) -> Boolean)? = null,

        var layoutConfiguration: SxLayoutConfiguration = SxLayoutConfiguration(),

        var desiredBitrate: Int = -1,
        var desiredMimeTypes: List<String> = listOf("video/mp4"),
        var adCategories: List<String> = emptyList(),
        var apiFrameworks: List<Int> = listOf(7),
        var appName: String? = "",
        var blockedCategories: List<String> = emptyList(),
        var breakPosition: SxBreakPosition = SxBreakPosition.OTHER,
        var contentId: String = "",
        var contentUri: String = "",
        var domain: String = "",
        var deviceIp: String = "",
        var extension: List<String> = emptyList(),
        var ifa: String = "",
        var ifaType: String = "",
        var inventoryState: List<String> = emptyList(),
        var latLong: String = "",
        var limitAdTracking: Int = 0,
        var mediaPlayhead: String = "",
        var placementType: SxPlacementType = SxPlacementType.UNDEFINED,
        var playerCapabilities: List<SxPlayerCapabilities> = listOf(SxPlayerCapabilities.MUTE),
        var regulations: List<String> = emptyList(),
        var verificationVendors: List<String> = emptyList(),
        var variantsWithProgress: List<SxVariant> = listOf(SxVariant.COMMERCIAL),
        var useCase: SxAdUseCase = SxAdUseCase.INSTREAM,
        var userAgent: String = "smartclientandroid 2.3.1-dev-4",
        var timeouts: SxTimeoutConfig = SxTimeoutConfig(),
        var gdprConsent: String? = null,
        var handleAudioFocus: Boolean = true
) {

    // Named starting points, each overriding a few defaults of the primary constructor.
    companion object {
        /**
         * This is one shared instance with var properties, so a change made through it is seen
         * everywhere OUTSTREAM is read. Call OUTSTREAM.copy(...) to derive a variant instead. It
         * starts muted, shows a repeat button at the end, marks the break as stand-alone and sets
         * the playhead to zero.
         */
        val OUTSTREAM = SxConfiguration(
                initialMuted = true,
                onEndBehaviour = SxOnEndBehaviour.REPEAT_BUTTON,
                breakPosition = SxBreakPosition.STAND_ALONE,
                mediaPlayhead = "00:00:00.000",
                useCase = SxAdUseCase.OUTSTREAM
        )

        /**
         * This preset restates two defaults explicitly, so it equals a plain SxConfiguration() as
         * long as neither has been changed. Like OUTSTREAM, it is a single shared mutable
         * instance.
         */
        val INSTREAM = SxConfiguration(
                onEndBehaviour = SxOnEndBehaviour.NOTHING,
                useCase = SxAdUseCase.INSTREAM
        )
    }

    // This property is declared in the body, not the constructor. As a result, it is left out of
    // equals, hashCode and the generated toString, and copy() returns an instance where it is
    // null. toString(context) does not print it either.
    internal var titleRaw: String? = null

    /**
     * Resolves a string resource, or null when the id is 0.
     */
    fun Context.string(@StringRes id: Int): String? = if (id != 0) {
        // This is a member extension, so it can only be called inside this class or in a scope
        // that has the configuration as its receiver. A nonzero id that is not a valid string
        // resource makes getString throw.
        getString(id)
    } else {
        // An id of 0 is read as "not set" rather than being looked up. For example, the default
        // title of 0 prints as "title=null".
        null
    }

    // Builds a multi-line dump in which string resources are resolved through the Context and
    // style ids stay numeric. trimIndent drops the first and last blank lines and removes the
    // smallest common indent, which is 12 spaces from the first line. That leaves each
    // continuation line with 16 leading spaces, and the leading "\n" starts the text on a fresh
    // line. appName, apiFrameworks, contentUri and domain do not appear in this output.
    fun toString(context: Context) = "\n" + """
            SxConfiguration(title=${context.string(title)},
                            titleStyle=$titleStyle,
                            showMuteToggleButton=$showMuteToggleButton,
                            unmuteIconStyle=$unmuteIconStyle,
                            muteIconStyle=$muteIconStyle,
                            initialMuted=$initialMuted,
                            onEndBehaviour=$onEndBehaviour,
                            onEndBehaviourWhenSkipped=$onEndBehaviourWhenSkipped,
                            repeatButtonStyle=$repeatButtonStyle,
                            allowAdSkipping=$allowAdSkipping,
                            skipAdDuration=$skipAdDuration,
                            skipButtonText=${context.string(skipButtonText)},
                            skipButtonStyle=$skipButtonStyle,
                            showPlaybackProgress=$showPlaybackProgress,
                            progressBarStyle=$progressBarStyle,
                            clickType=$clickType,
                            clickThroughDialogTitle=${context.string(clickThroughDialogTitle)},
                            clickThroughDialogMessage=${context.string(clickThroughDialogMessage)},
                            clickThroughDialogPositiveAnswer=${context.string(clickThroughDialogPositiveAnswer)},
                            clickThroughDialogNegativeAnswer=${context.string(clickThroughDialogNegativeAnswer)},
                            clickThroughListener=$clickThroughListener,
                            layoutConfiguration=$layoutConfiguration,
                            desiredBitrate=$desiredBitrate,
                            desiredMimeTypes=$desiredMimeTypes,
                            adCategories=$adCategories,
                            blockedCategories=$blockedCategories,
                            breakPosition=$breakPosition,
                            contentId=$contentId,
                            deviceIp=$deviceIp,
                            extension=$extension,
                            ifa=$ifa,
                            ifaType=$ifaType,
                            inventoryState=$inventoryState,
                            latLong=$latLong,
                            limitAdTracking=$limitAdTracking,
                            mediaPlayhead=$mediaPlayhead,
                            placementType=$placementType,
                            playerCapabilities=$playerCapabilities,
                            regulations=$regulations,
                            verificationVendors=$verificationVendors,
                            variantsWithProgress=$variantsWithProgress,
                            useCase=$useCase,
                            userAgent=$userAgent,
                            timeouts=$timeouts,
                            gdprConsent=$gdprConsent,
                            handleAudioFocus=$handleAudioFocus)
        """.trimIndent()
}
