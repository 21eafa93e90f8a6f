// Settles R8-renamed names of androidx.compose.ui (ui.node): the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")
package i1

/** R8 name of androidx.compose.ui.node.Owner. */
typealias Z_2 = androidx.compose.ui.node.Owner
