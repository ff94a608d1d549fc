// Stand-in for the utils library dev.zieger.utils, which no registry serves: only the members that this library calls.
package dev.zieger.utils.time.duration

import dev.zieger.utils.time.base.TimeUnit

/** A span of time; two spans of equal length compare equal. */
interface IDurationEx

private data class DurationEx(val millis: Long) : IDurationEx

fun Long.toDuration(unit: TimeUnit): IDurationEx = DurationEx(this * unit.millis)
