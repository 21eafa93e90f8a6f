/*
 * Extends the base book contract with an optional end instant and a required last-opened instant,
 * and restates the inherited members with the same types.
 */
package com.dorbelia.core.models

import org.joda.time.Instant

interface ICheckoutBook : IBaseBook {
  override val id: String
  override val author: List<String>
  override val description: String?
  override val materialId: String
  override val publisher: String?
  override val type: BookType
  override val title: String
  override val lix: Long
  override val wordCount: Long
  val end: Instant?
  val lastOpenedAt: Instant
}
