package app.runtime

import androidx.compose.runtime.Composer

/** The Composer, under the name the hand-written compiled Compose uses. */
typealias CompositionWriter = Composer
