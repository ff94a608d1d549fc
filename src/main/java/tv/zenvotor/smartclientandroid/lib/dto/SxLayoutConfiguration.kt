package tv.zenvotor.smartclientandroid.lib.dto

/**
 * Holds no setting yet; any two compare equal, so that SxConfiguration.INSTREAM equals a plain
 * SxConfiguration().
 */
class SxLayoutConfiguration {
    override fun equals(other: Any?) = other is SxLayoutConfiguration
    override fun hashCode() = 0
}
