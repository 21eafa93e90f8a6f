/*
 * Keeps a preferences DataStore named crypto_store that caches decrypted strings keyed by their
 * encrypted form and holds ebook keys stored under uid plus key. migrateKey reads a snapshot of
 * the store and lets decryptString fill in a missing entry through CryptoCipher. It persists the
 * entry only when the snapshot grew. migrateGroupStats runs each person's name and display name
 * through migrateKey with that person's uid. getEbookKey and saveEncryptedEbookKey read and write
 * the same concatenated key, and both log failures and swallow them.
 */
@file:JvmName("CryptoStoreKt")
package app.downloads

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.dorbelia.core.models.RtdbGroupStatsPerson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * As a top-level delegate, this yields a single store instance for this name that all callers
 * share.
 */
val Context.cryptoDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "crypto_store"
)

/**
 * A larger snapshot means decryptString added a new entry; only then is the plaintext written
 * back, keyed by the encrypted string.
 */
suspend fun migrateKey(context: Context, key: String, uid: String): String {
    val cachedVal = context.cryptoDataStore.data.map { it.toMutablePreferences() }.first()
    val preLength = cachedVal.asMap().size
    val newData = decryptString(key, uid, cachedVal)
    if(cachedVal.asMap().size > preLength){
        val ctx=context.cryptoDataStore
        ctx.edit { it[stringPreferencesKey(key)] = newData }
    }
    return newData
}

suspend fun migrateGroupStats(context: Context, items: List<RtdbGroupStatsPerson>): List<RtdbGroupStatsPerson> {
    val index2 = context.cryptoDataStore.data.map { it.toMutablePreferences() }.first()
    val preLength = index2.asMap().size
    val duplicate = items.map { copy ->
        val migratedName = migrateKey(context, copy.name, copy.uid)
        val migratedDisplayName = migrateKey(context, copy.displayName, copy.uid)
        copy.copy(
            name = migratedName,
            displayName = migratedDisplayName
        )
    }
    if(index2.asMap().size > preLength){
        val ctx=context.cryptoDataStore
        ctx.updateData { index2 }
    }
    return duplicate
}

/**
 * Returns the cached plaintext when present. Otherwise it decrypts with key and caches non-empty
 * results in localIndexes. Empty input, an empty result or any thrown error yields an empty
 * string.
 */
fun decryptString(encrypted: String, key: String, localIndexes: MutablePreferences?): String {
    try {
        if(encrypted.isNotEmpty()){
            val decryptedKey = stringPreferencesKey(encrypted)
            var decryptedItem = localIndexes?.get(decryptedKey)
            if(decryptedItem==null){
                decryptedItem = CryptoCipher.decrypt(encrypted, key)
                if(decryptedItem.isNotEmpty()) {
                    localIndexes?.set(decryptedKey, decryptedItem)
                }
            }
            return decryptedItem
        }
    } catch (t: Throwable) {
        Log.e("decryptStringWithCache", "preferences error ${t?.message ?: ""}")
    }
    return ""
}

suspend  fun getEbookKey(g :DataStore<Preferences>, key: String, uid: String): String? {
    try{
        // Joined without a separator, so uid "u1" and key "b7" give the entry "u1b7";
        // saveEncryptedEbookKey uses the same scheme.
        val decryptedKey = stringPreferencesKey("$uid$key")
        // Takes only the first emission, the currently stored value, which is null when the entry
        // is absent.
        return g.data.map { it[decryptedKey] }.firstOrNull()
    }
    catch (t : Throwable){
        Log.e("saveEbookKey", "preferences error ${t?.message ?: ""}")
    }
    return null
}

suspend fun  saveEncryptedEbookKey(g :DataStore<Preferences>, value: String, key: String, uid: String,) {
    try{
        val decryptedKey = stringPreferencesKey("$uid$key")
        g.edit {preferences->
            preferences[decryptedKey] = value
        }
    }
    catch (t : Throwable){
        Log.e("saveEbookKey", "preferences error ${t?.message ?: ""}")
    }
}
