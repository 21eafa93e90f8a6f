/*
 * Declares the minimal pair of a book's material id and its type.
 */
package com.dorbelia.core.models

interface IBookIsbnAndType {
  val materialId: String
  val type: BookType
}
