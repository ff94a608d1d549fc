/*
 * Player capabilities, with MUTE as the only listed value.
 */
package tv.zenvotor.smartclientandroid.lib.dto

enum class SxPlayerCapabilities { MUTE }
