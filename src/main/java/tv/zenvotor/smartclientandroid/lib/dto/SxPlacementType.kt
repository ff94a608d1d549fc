/*
 * Placement types, of which UNDEFINED is the only value.
 */
package tv.zenvotor.smartclientandroid.lib.dto

enum class SxPlacementType { UNDEFINED }
