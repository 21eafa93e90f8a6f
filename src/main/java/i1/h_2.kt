// Settles R8-renamed names of androidx.compose.ui (ui.node): the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")
package i1

import androidx.compose.ui.node.ComposeUiNode

/** R8 name of the lambda class held by ComposeUiNode.SetCompositeKeyHash. */
typealias h_2 = ComposeUiNode.(Int) -> Unit
