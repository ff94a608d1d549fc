// Stand-in for the utils library dev.zieger.utils, which no registry serves: only the members that this library calls.
package dev.zieger.utils

object UtilsSettings {
    /** Whether the utils library logs the exceptions it catches. */
    var LOG_EXCEPTIONS: Boolean = true
}
