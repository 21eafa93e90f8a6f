package app.syncmedia

data class SyncMediaAudioRendererOptions(
    /** Threshold in milliseconds for when to seek the aligned segment. */
    val alignedSegmentSeekThresholdMs: Int = 500,
    /** Size of the audio element pool. */
    val audioElementPoolSize: Int = 10,
    /** Whether blob URLs are enabled for audio sources, or null if not set. */
    val enableBlobUrls: Boolean? = null,
    /** Enable streaming of media. */
    val enableMediaStreaming: Boolean = false,
)
