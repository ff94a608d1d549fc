/*
 * The click types that callers can name, a closed set of one value.
 */
package tv.zenvotor.smartclientandroid.lib.dto

enum class SxClickType { CLICKABLE_WITH_CONFIRMATION_DIALOG }
