package tv.zenvotor.smartclientandroid.lib.dto.core

/** In the order an ad slot reports them; ProgressBuilder compares by that order. */
enum class SxAdInfoEventType { ON_AD_STARTED, ON_AD_FIRST_QUARTILE, ON_AD_SLOT_FINISHED }
