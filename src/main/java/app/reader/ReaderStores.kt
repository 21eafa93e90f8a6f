package app.reader

import android.content.Context

/** DataStore holding the reader's stored data. */
val Context.readerDataStore by com.bumptech.glide.d_2.d0("reader_store", null, 14)
