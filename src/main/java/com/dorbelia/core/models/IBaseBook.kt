/*
 * Declares the shared book contract: an id, authors, an optional description, publisher and
 * relationships, and a title, lix and word count.
 */
package com.dorbelia.core.models

interface IBaseBook : Mappable, IBookIsbnAndType {
  override val id: String
  val author: List<String>
  val description: String?
  override val materialId: String
  val publisher: String?
  val relationships: List<BookRelationship>?
  override val type: BookType
  val title: String
  val lix: Long
  val wordCount: Long
}
