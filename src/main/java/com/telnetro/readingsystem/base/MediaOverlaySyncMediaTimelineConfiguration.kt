/*
 * Wraps audio renderer options for a media overlay timeline, defaulting to a new options instance.
 */
package com.telnetro.readingsystem.base

import app.syncmedia.SyncMediaAudioRendererOptions

class MediaOverlaySyncMediaTimelineConfiguration(
    /**
     * Audio engine configuration options.
     */
    val audioRendererOptions: SyncMediaAudioRendererOptions = SyncMediaAudioRendererOptions()
)
