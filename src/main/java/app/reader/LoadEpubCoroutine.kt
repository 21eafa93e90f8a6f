/*
 * Resolves the encrypted content key for the loan's material and hands the data source to the
 * reading engine. The user's uid serves both to look up a stored key and as the password for
 * deriving the AES key that unwraps it. The unwrapped key goes into the encryption method list of
 * the load config. The loaded publication goes to PublicationLoadedHandler, and any error goes to
 * the view model's errorAction.
 */
package app.reader

import reader.ReaderViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics

import android.util.Log
import app.downloads.cryptoDataStore
import app.downloads.getEbookKey
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.base.EpubReaderPublication
import org.bouncycastle.crypto.digests.SHA512Digest
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.bouncycastle.crypto.params.KeyParameter
import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.ReadingSessionOptions
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.rx3.awaitFirst
import org.bouncycastle.util.encoders.Hex
import logging.DebugLog

// Loads the EPUB in the reading engine. The ebook key comes from the crypto data store,
// or from requestEbookLink when nothing is stored, and is decrypted with a key derived from the uid.
suspend fun loadEpubPublication(
    viewModel: ReaderViewModel,
    epubDataSource: RandomAccessDataSource,
    sessionOptions: ReadingSessionOptions,
) {
    // Suspends until the auth flow emits when there is no current user.
    val uid = viewModel.authService.currentUser()?.uid ?: viewModel.authService.flow.awaitFirst()
    val dataStore = viewModel.context.cryptoDataStore
    // The loan must already be set, and a null loan throws here.
    val materialId = viewModel.loan!!.materialId
    var keyStr: String? = getEbookKey(dataStore, materialId, uid)

    // Goes to the repository only when the store has no key or an empty one, and the fetched key
    // is not stored back here.
    if (keyStr.isNullOrEmpty()) {
        try {
            keyStr = viewModel.loanRepository
                .requestEbookLink(viewModel.context, viewModel.loan!!.materialId)
                .key
        } catch (t: Throwable) {
            val msg = "loadEpubPublication requestEbookLink $t"
            Log.e(viewModel.tag, msg)
            DebugLog.log(viewModel.tag, " ", msg, FirebaseCrashlytics.getInstance())
        }
    }

    val engine = viewModel.readingSystemEngine!!

    // With no key, the method keeps its default key but is still passed to the engine.
    val encryptedKey = keyStr ?: ""
    val decryption = EpubEncryptionMethod()
    if (encryptedKey.isNotEmpty()) {
        val encryptedKeyBytes = Hex.decode(encryptedKey)
        val password = uid.toByteArray(Charsets.UTF_8)
        val digest = SHA512Digest()
        // Password-based key derivation: uid as password, fixed salt, 100000 iterations, 128-bit key.
        val generator = PKCS5S2ParametersGenerator(digest)
        generator.init(password, ReaderConstants.appNameBytes, 100000)
        // The 128 counts bits, giving a 16-byte AES key.
        val derivedKey = (generator.generateDerivedParameters(128) as KeyParameter).key
        // The hex-decoded stored bytes are AES-decrypted with the derived key to get the content
        // key.
        val contentKey = EpubEncryptionMethod.decryptAes(encryptedKeyBytes, SecretKeySpec(derivedKey, "AES"))
        decryption.key = SecretKeySpec(contentKey, "AES")
    }
    val telnetroKey = listOf(decryption)

    engine.loadEpub(
        EpubRandomAccessDataSourceLoadConfig(
            epubDataSource,
            sessionOptions,
            encryptionMethods = telnetroKey,
        ),
        { PublicationLoadedHandler(viewModel).invoke(it as EpubReaderPublication) },
        { viewModel.errorAction(it) },
    )
}
