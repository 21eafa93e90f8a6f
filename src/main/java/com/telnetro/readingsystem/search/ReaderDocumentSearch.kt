package com.telnetro.readingsystem.search

import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.TextSearchQueryOptions

/**
 * The reading system's document search: builds text queries and the agents that show a query's
 * results as annotations in a reader view.
 */
interface ReaderDocumentSearch {
    fun createTextQuery(query: String, options: TextSearchQueryOptions): ReaderDocumentSearchQuery

    fun createReaderViewSearchAgent(annotationLayer: ReaderViewAnnotationLayer): ReaderViewSearchAgent
}
