package app.reader

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/** DataStore holding the reader's stored data. */
val Context.readerDataStore by preferencesDataStore(name = "reader_store")
