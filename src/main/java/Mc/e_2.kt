// Settles R8-renamed names of kotlinx.coroutines: the first commit's calls stay as written.

package Mc

/** kotlinx.coroutines.internal.ContextScope, the CoroutineScope that CoroutineScope(context) and rememberCoroutineScope give. */
typealias e_2 = kotlinx.coroutines.CoroutineScope
