/*
 * Holds the host, proxy host, engine and key for a search engine, read from a map. It derives the
 * authorization header value and the engine endpoint URLs from these fields.
 */
package com.dorbelia.core.models

class AppSearchConfig(
    val host: String,
    val hostProxy: String,
    val engine: String,
    val key: String
) {
    val bearer get() = "Bearer $key"

    val endpoint get() = "$host/api/as/v1/engines/$engine"
    val endpointProxy get() = "$hostProxy/api/as/v1/engines/$engine"

    companion object {
        private const val APP_SEARCH_HOST = "app_search_host"
        private const val APP_SEARCH_HOST_PROXY = "app_search_host_proxy"
        private const val APP_SEARCH_ENGINE = "app_search_engine"
        private const val APP_SEARCH_KEY = "app_search_key"

        /**
         * Host, engine and key must be strings or the cast throws, while a missing proxy host
         * falls back to an empty string.
         */
        fun fromMap(data: Map<*, *>): AppSearchConfig {
             return AppSearchConfig(
                data[APP_SEARCH_HOST] as String,
                data[APP_SEARCH_HOST_PROXY] as? String ?: "",
                data[APP_SEARCH_ENGINE] as String,
                data[APP_SEARCH_KEY] as String
            )
        }
    }

}
