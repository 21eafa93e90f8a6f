/*
 * Shared helpers for the downloads code: logging wrappers that pass messages to DebugLog together
 * with the Crashlytics instance, a converter from the current row of a DownloadManager query
 * cursor to a DownloadStatus, lenient numeric conversions on Any?, and a Compose helper that bolds
 * every case-insensitive occurrence of query words in a string. The functions keep no shared
 * state, and only logException calls another of them (logDebug). The cursor converter reads only
 * the row the cursor is on, so callers must position the cursor first.
 */
@file:JvmName("CommonUtilsKt")
package app.downloads

import android.app.DownloadManager
import android.database.Cursor
import android.util.Log
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import java.util.regex.Pattern
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.DebugLog

val instance = CommonHelper()

fun logDebug(tag: String, msg: String) {
    DebugLog.log(tag, " ", msg,FirebaseCrashlytics.getInstance())
}

/**
 * Writes to the platform log as well as to DebugLog, unlike logDebug, which skips the platform
 * log.
 */
fun logError(tag: String, msg: String) {
    Log.e(tag, msg)
    DebugLog.log(tag, " ", msg,FirebaseCrashlytics.getInstance())
}

/**
 * Builds a DownloadStatus from the cursor's current row; any status code outside the five listed
 * maps to NotStarted, and a null local URI or title becomes an empty string.
 */
fun downloadStatusFromCursor(cursor: Cursor): DownloadStatus {
    val id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))
    val statusInt = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
    val status = when(statusInt) {
        DownloadManager.STATUS_PAUSED -> DownloadState.Paused
        DownloadManager.STATUS_RUNNING -> DownloadState.Downloading
        DownloadManager.STATUS_SUCCESSFUL -> DownloadState.Finished
        DownloadManager.STATUS_FAILED -> DownloadState.Error
        DownloadManager.STATUS_PENDING -> DownloadState.Waiting
        else -> DownloadState.NotStarted
    }
    val downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
    val total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
    // Fraction done from 0.0 to 1.0, e.g. 512 of 2048 bytes gives 0.25; an unknown or zero total,
    // or nothing downloaded yet, gives 0.0, so there is never a division by zero.
    val progress = if (total > 0 && downloaded > 0) downloaded.toDouble() / total else 0.0
    val path=cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
    val title=cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE))

    val error = cursor.getColumnIndex(DownloadManager.COLUMN_REASON).takeIf { 
            !cursor.isNull(it) 
        }?.let { cursor.getInt(it) }

    return DownloadStatus(
        id=id ,
        filePath=path?:"",
        materialId=title?:"",
        state=status,
        progress=progress
    )
}

/**
 * Logs the message with the exception text through logDebug, then records the exception itself
 * with Crashlytics.
 */
inline fun logException(e: Exception,tag: String,logValue: String) {
    logDebug(tag,"$logValue, with error: ${e.message}")
    FirebaseCrashlytics.getInstance().recordException(e)
}

/**
 * Returns null for null, for unsupported types and for strings that don't parse, such as "abc".
 */
fun Any?.toDouble(): Double? {
    return when (val value = this) {
        is Int -> value.toDouble()
        is Long -> value.toDouble()
        is Double -> value
        is Float -> value.toDouble()
        is String -> value.toDoubleOrNull()
        else -> null
    }
}

/**
 * Floating values are truncated toward zero, so 2.9 becomes 2, and Long values outside Int range
 * wrap around as Kotlin's toInt does.
 */
fun Any?.toInt(): Int? {
    return when (val value = this) {
        is Int -> value
        is Long -> value.toInt()
        is Double -> value.toInt()
        is Float -> value.toInt()
        is String -> if (value.isNotEmpty()) value.toIntOrNull() else null
        else -> null
    }
}

/**
 * A string with a fractional part such as "12.5" yields null, while the Double 12.5 yields 12.
 */
fun Any?.toLong(): Long? {
    return when (val value = this) {
        is Int -> value.toLong()
        is Long -> value
        is Double -> value.toLong()
        is Float -> value.toLong()
        is String -> value.toLongOrNull()
        else -> null
    }
}
/**
 * Splits the query on single spaces and drops blank pieces, then matches each word literally and
 * case-insensitively; matched text is set in FontWeight.Black.
 */
fun String.highlightMatches(query: String): AnnotatedString {
    return buildAnnotatedString {
        val wordsToHighlight = query.split(" ")
        val matches = wordsToHighlight.filter { it.isNotBlank() }.flatMap { word ->
            val matches = Pattern.quote(word).toRegex(RegexOption.IGNORE_CASE).findAll(this@highlightMatches)
            matches.toList()
        }.sortedBy { it.range.first }
        // Joins overlapping or touching ranges so no character is appended twice, e.g. for
        // "abcdef" with query "bc cd" the ranges 1..2 and 2..3 become 1..3.
        val mergedRanges = matches
            .map { it.range }
            .fold(mutableListOf<IntRange>()) { acc, range ->
                if (acc.isEmpty() || range.first > acc.last().last + 1) {
                    acc.add(range)
                } else {
                    acc[acc.size - 1] = acc.last().first..maxOf(acc.last().last, range.last)
                }
                acc
            }
            .sortedBy { it.first }
        var lastIndex = 0
        // For each merged range, appends the unstyled text before it and then the range in bold;
        // lastIndex marks the first character not yet appended.
        mergedRanges.forEach { range ->
            if (range.first > lastIndex) {
                append(this@highlightMatches.substring(lastIndex, range.first))
            }

            withStyle(SpanStyle(fontWeight = FontWeight.Black)) {
                append(this@highlightMatches.substring(range))
            }
            lastIndex = range.last + 1
        }
        // Adds any text after the last match; when nothing matched, this appends the whole string.
        if (lastIndex < this@highlightMatches.length) {
            append(this@highlightMatches.substring(lastIndex))
        }
        if (length == 0) {
            append(this@highlightMatches)
        }
    }
}
