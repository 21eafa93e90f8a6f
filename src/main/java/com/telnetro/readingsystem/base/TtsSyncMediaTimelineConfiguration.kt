/*
 * Bundles the settings for a text-to-speech timeline: a required synthesizer, an optional
 * highlight layer, and renderer and content-transform options that default to new instances. It
 * has no JSON methods.
 */
package com.telnetro.readingsystem.base

import app.syncmedia.SyncMediaTtsContentBlockRendererOptions
import app.syncmedia.SyncMediaTtsTimelineContentTransformationOptions

public class TtsSyncMediaTimelineConfiguration(
    public val ttsSynthesizer: TtsSynthesizer,
    public val highlightLayer: ReaderViewAnnotationLayer? = null,
    public val rendererOptions: SyncMediaTtsContentBlockRendererOptions =
            SyncMediaTtsContentBlockRendererOptions(),
    public val contentTransformOptions: SyncMediaTtsTimelineContentTransformationOptions =
            SyncMediaTtsTimelineContentTransformationOptions(),
)
