@file:Suppress("INVISIBLE_REFERENCE")

package app.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode

/** The skippable node updater a layout's materialized modifier is applied with. */
internal fun NodeUpdater(composer: Composer): SkippableUpdater<ComposeUiNode> = SkippableUpdater(composer)
