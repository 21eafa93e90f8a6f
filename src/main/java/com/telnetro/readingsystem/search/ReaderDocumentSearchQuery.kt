package com.telnetro.readingsystem.search

import com.telnetro.readingsystem.base.ReaderDocument

/** A search query; executing it over documents gives an iterator over the results. */
interface ReaderDocumentSearchQuery {
    fun execute(readerDocuments: List<ReaderDocument>): SearchResultItemIterator
}
