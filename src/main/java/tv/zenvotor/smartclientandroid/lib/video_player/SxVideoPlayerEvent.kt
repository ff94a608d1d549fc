package tv.zenvotor.smartclientandroid.lib.video_player

/** An event of the video player; [videoIndex] is the video of the slot that it belongs to. */
data class SxVideoPlayerEvent(val videoIndex: Long)
