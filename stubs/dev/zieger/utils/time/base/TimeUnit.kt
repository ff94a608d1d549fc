// Stand-in for the utils library dev.zieger.utils, which no registry serves: only the members that this library calls.
package dev.zieger.utils.time.base

enum class TimeUnit(val millis: Long) {
    MILLI(1)
}
