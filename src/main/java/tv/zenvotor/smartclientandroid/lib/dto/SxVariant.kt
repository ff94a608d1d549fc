/*
 * Ad variants. The progress bar shows for COMMERCIAL and hides for OTHER.
 */
package tv.zenvotor.smartclientandroid.lib.dto

enum class SxVariant { COMMERCIAL, OTHER }
