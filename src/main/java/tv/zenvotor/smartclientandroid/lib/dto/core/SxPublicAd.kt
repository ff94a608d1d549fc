package tv.zenvotor.smartclientandroid.lib.dto.core

import tv.zenvotor.smartclientandroid.lib.dto.SxVariant

/** The ad that the core plays now; the default is no ad. */
data class SxPublicAd(val info: SxAdInfo = SxAdInfo())

data class SxAdInfo(val variant: SxVariant? = null, val header: SxAdInfoHeader? = null)

/** The last event that the ad reported. */
data class SxAdInfoHeader(val type: SxAdInfoEventType)
