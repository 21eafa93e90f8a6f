package semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The receiver of semantics properties. */
typealias SemanticsScope = SemanticsPropertyReceiver
