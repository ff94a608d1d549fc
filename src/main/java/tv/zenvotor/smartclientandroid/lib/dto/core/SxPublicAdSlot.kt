package tv.zenvotor.smartclientandroid.lib.dto.core

/** The ad slot that the core plays now; [totalCommercialsDuration] is in seconds, null when unknown. */
data class SxPublicAdSlot(val totalCommercialsDuration: Long? = null)
