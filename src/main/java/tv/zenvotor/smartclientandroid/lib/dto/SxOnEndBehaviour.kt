/*
 * The plain configuration collapses when skipped, and the OUTSTREAM preset ends with
 * REPEAT_BUTTON.
 */
package tv.zenvotor.smartclientandroid.lib.dto

enum class SxOnEndBehaviour { NOTHING, COLLAPSE, REPEAT_BUTTON }
