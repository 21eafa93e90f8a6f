/*
 * Holds a bucket, an identifier and a type for one stored file.
 */
package com.dorbelia.core.models

data class StorageFileInfo(
    val bucket: String,
    val identifier: String,
    val type: String,
)
