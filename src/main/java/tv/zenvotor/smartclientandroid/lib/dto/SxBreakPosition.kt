/*
 * Break positions. The OUTSTREAM preset picks STAND_ALONE.
 */
package tv.zenvotor.smartclientandroid.lib.dto

enum class SxBreakPosition { OTHER, STAND_ALONE }
