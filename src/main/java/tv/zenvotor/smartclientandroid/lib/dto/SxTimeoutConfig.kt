package tv.zenvotor.smartclientandroid.lib.dto

/**
 * Holds no timeout yet; any two compare equal, so that SxConfiguration.INSTREAM equals a plain
 * SxConfiguration().
 */
class SxTimeoutConfig {
    override fun equals(other: Any?) = other is SxTimeoutConfig
    override fun hashCode() = 0
}
