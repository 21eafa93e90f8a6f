/*
 * Holds a list of HistoryBook results together with two nullable document snapshots, startAfter
 * and previousKey.
 */
package com.dorbelia.core.models

import com.google.firebase.firestore.DocumentSnapshot

data class HistoryBookQueryResult(
  val startAfter: DocumentSnapshot?,
  val previousKey: DocumentSnapshot?,
  val results: List<HistoryBook>
)
