/*
 * Builds the Firebase settings for a project. The API key, storage bucket and app id all default
 * from projectId, and callers may override any of them. Kotlin evaluates default arguments in
 * order, so these defaults can read the projectId parameter.
 */
package com.dorbelia.core.models

import firebase.FirebaseProjectId

/**
 * This file-private flag is fixed at false, so every appId branch takes its second value.
 */
private val isDorbelia = false

data class FirebaseConfig(
    val projectId: FirebaseProjectId,
    val apiKey: String = when (projectId) {
        FirebaseProjectId.Dorbelia -> ""
        FirebaseProjectId.Hoopla -> "YOUR_API_KEY_1"
        FirebaseProjectId.Cloudlibrary -> "YOUR_API_KEY_2"
        FirebaseProjectId.Bridges -> "YOUR_API_KEY_3"
        FirebaseProjectId.Tolino -> "YOUR_API_KEY_4"
        FirebaseProjectId.Onleihe -> "YOUR_API_KEY_5"
        FirebaseProjectId.Skoobe -> "YOUR_API_KEY_6"
        FirebaseProjectId.Brainbox -> "YOUR_API_KEY_7"
        FirebaseProjectId.Mecker -> "YOUR_API_KEY_8"
        FirebaseProjectId.Locacloud -> "YOUR_API_KEY_9"
        FirebaseProjectId.Frankfurt -> "YOUR_API_KEY_10"
    },
    val storageBucket: String = "${projectId.value}.appspot.com",
    val appId: String = when (projectId) {
        FirebaseProjectId.Hoopla -> if (isDorbelia) "YOUR_APP_ID_1A" else "YOUR_APP_ID_1B"
        FirebaseProjectId.Cloudlibrary -> if (isDorbelia) "YOUR_APP_ID_2A" else "YOUR_APP_ID_2B"
        FirebaseProjectId.Bridges -> if (isDorbelia) "YOUR_APP_ID_3A" else "YOUR_APP_ID_3B"
        FirebaseProjectId.Tolino -> if (isDorbelia) "YOUR_APP_ID_4A" else "YOUR_APP_ID_4B"
        FirebaseProjectId.Onleihe -> if (isDorbelia) "YOUR_APP_ID_5A" else "YOUR_APP_ID_5B"
        FirebaseProjectId.Skoobe -> if (isDorbelia) "YOUR_APP_ID_6A" else "YOUR_APP_ID_6B"
        FirebaseProjectId.Brainbox -> if (isDorbelia) "YOUR_APP_ID_7A" else "YOUR_APP_ID_7B"
        FirebaseProjectId.Mecker -> if (isDorbelia) "YOUR_APP_ID_8A" else "YOUR_APP_ID_8B"
        FirebaseProjectId.Locacloud -> if (isDorbelia) "YOUR_APP_ID_9A" else "YOUR_APP_ID_9B"
        FirebaseProjectId.Frankfurt -> if (isDorbelia) "YOUR_APP_ID_10A" else "YOUR_APP_ID_10B"
        else -> ""
    }
)
