/*
 * Declares a mappable bookshelf with an id, a title and a shelf type.
 */
package com.dorbelia.core.models

interface IBookShelfBase : Mappable {
  override val id: String
  val title: String
  val bookShelfType: BookshelfType
}
