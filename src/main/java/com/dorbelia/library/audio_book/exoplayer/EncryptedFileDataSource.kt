/*
 * Declares an IOException subtype nested inside an otherwise empty class.
 */
package com.dorbelia.library.audio_book.exoplayer

import java.io.IOException

class EncryptedFileDataSource {
    class EncryptedFileDataSourceException : IOException()
}
