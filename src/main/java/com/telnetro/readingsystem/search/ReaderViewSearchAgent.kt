package com.telnetro.readingsystem.search

import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.base.SearchResultItem

/** Shows the results of a search query as annotations in a reader view. */
interface ReaderViewSearchAgent {
    fun clearAllSearchResultItemAnnotationOptions()

    fun getSearchResultItemByAnnotation(annotation: ReaderViewAnnotation): SearchResultItem?

    fun setSearchQuery(query: ReaderDocumentSearchQuery)

    fun setSearchResultItemAnnotationOptions(searchResultItems: List<SearchResultItem>, options: ReaderViewAnnotationOptions)
}
