package app.reader

import android.util.Log
import app.downloads.getCryptoDataStore2
import app.downloads.saveEbookKey
import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.ReadingSessionOptions
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.rx3.awaitFirst
import org.bouncycastle.util.encoders.Hex
import app.reader2.IsBeforeContinuation

// Loads the EPUB in the reading engine. The ebook key comes from the crypto data store,
// or from requestEbookLink when nothing is stored, and is decrypted with a key derived from the uid.
suspend fun loadEpubPublication(
    viewModel: ReaderViewModel,
    epubDataSource: EpubSource,
    sessionOptions: ReadingSessionOptions,
) {
    val uid = viewModel.authService.getUser()?.uid ?: viewModel.authService.uidObservable.awaitFirst()
    val dataStore = viewModel.context.getCryptoDataStore2()
    val materialId = viewModel.loan2.materialId
    var keyStr: String? = dataStore.saveEbookKey(uid, materialId)

    if (keyStr.isNullOrEmpty()) {
        try {
            keyStr = viewModel.loanRepository
                .requestEbookLink(viewModel.context, viewModel.loan2.materialId)
                .key
        } catch (t: Throwable) {
            val msg = "loadEpubPublication requestEbookLink $t"
            Log.e(viewModel.tag, msg)
            DebugLog.log(viewModel.tag, " ", msg, CrashLogger.getInstance())
        }
    }

    val engine = viewModel.readingSystemEngine

    val encryptedKey = keyStr ?: ""
    val decryption = EbookDecryption()
    if (encryptedKey.isNotEmpty()) {
        val encryptedKeyBytes = Hex.decode(encryptedKey)
        val password = uid.toByteArray(Charsets.UTF_8)
        val digest = md.b_2()
        digest.a = ByteArray(8)
        digest.m = LongArray(80)
        digest.b = 0
        digest.reset()
        // Password-based key derivation: uid as password, fixed salt, 100000 iterations, 128-bit key.
        val generator = E.a_2(digest)
        generator.b = password
        generator.c_2 = ReaderConstants.appNameBytes
        generator.a = 100000
        val derivedKey = generator.c(128).b as ByteArray
        val contentKey = EbookDecryption.decrypt(encryptedKeyBytes, SecretKeySpec(derivedKey, "AES"))
        decryption.key = SecretKeySpec(contentKey, "AES")
    }
    val telnetroKey = listOf(decryption)

    engine.loadEpub(
        EpubRandomAccessDataSourceLoadConfig(
            epubDataSource,
            sessionOptions,
            null,
            telnetroKey,
        ),
        PublicationLoadedHandler(viewModel),
        IsBeforeContinuation(viewModel, 9),
    )
}
