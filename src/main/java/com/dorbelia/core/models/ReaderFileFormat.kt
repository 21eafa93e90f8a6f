/*
 * Enumerates the two reader file formats: PDF and EPUB.
 */
package com.dorbelia.core.models

enum class ReaderFileFormat {
    PDF,
    EPUB
}
