/*
 * Holds file-private key strings equal to those in StartTodayBookmark.map.
 */
@file:JvmName("StartTodayBookmarkKt")

package com.dorbelia.core.models

private const val CFI = "cfi"

private const val DATE = "date"
