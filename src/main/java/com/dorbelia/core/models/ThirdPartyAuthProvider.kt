/*
 * Lists the external sign-in providers by string id; from returns null for unknown ids.
 */
package com.dorbelia.core.models

enum class ThirdPartyAuthProvider(val id: String) {
    Feide("feide"),
    UNILogin("unilogin"),
    Skolon("skolon");

    companion object {
        fun from(id: String): ThirdPartyAuthProvider? {
            return entries.firstOrNull { it.id == id }
        }
    }
}
