/*
 * Lists the three ways a book lookup can be made, each with its raw string.
 */
package com.dorbelia.core.models

enum class EvmeRiaLookUpType(val raw: String) {
	Isbn("isbn"),
	Scan("scan"),
	Manual("manual")
}
