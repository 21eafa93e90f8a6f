/*
 * Maps provider id strings to constants; from scans entries linearly and returns null for any
 * unknown id.
 */
package com.dorbelia.core.models

enum class ProviderOrigin(val id: String) {
    Dorbelia("dorbelia"),
    UNILogin("unilogin"),
    Skolon("skolon");

    companion object {

        fun from(id: String): ProviderOrigin? {

            for (origin in entries) {
                if (origin.id == id) {
                    return origin
                }
            }

            return null
        }
    }
}
