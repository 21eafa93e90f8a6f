// Settles R8-renamed names of kotlinx-coroutines-core: the first commit's calls stay as written.
package Kc

/** Kc.j_2 is kotlinx.coroutines.flow.Flow (build/obfuscated-names.tsv); the first commit uses it raw. */
typealias j_2 = kotlinx.coroutines.flow.Flow<*>
