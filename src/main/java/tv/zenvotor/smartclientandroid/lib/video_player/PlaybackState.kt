/*
 * Player states. The observables start at IDLE, and the tests set PLAYING during playback.
 */
package tv.zenvotor.smartclientandroid.lib.video_player

enum class PlaybackState { IDLE, PLAYING }
