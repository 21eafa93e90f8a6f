package app.epub.encryption;

import app.collections.IndexSelector;
import app.library3.HexFormatLambda;
import app.epub.zip.ZipArchiveInformation;
import app.media.ByteRange;
import app.security.Verification;
import app.support.ByteDigestsKt;
import com.telnetro.core.io.RandomAccessDataSource;
import com.telnetro.core.io.ZipResourceProvider;
import java.security.NoSuchAlgorithmException;

/**
 * Creates a resource provider for a ZIP archive once the archive's checksum has been verified.
 */
public class ZipResourceFactory {
    /**
     * Validates the data against a checksum. If the checksum matches then a ZipResourceProvider will be created
     */
    public static final ZipResourceProvider createVerifiedProvider(
            final ZipResourceFactory factory,
            final byte[] header,
            final ZipArchiveInformation archive,
            final RandomAccessDataSource dataSource,
            final int encryptedLocalUuid
    ) throws Verification.ChecksumException, NoSuchAlgorithmException {
        // The range comes from the archive metadata and is narrowed to int, so offsets past
        // Integer.MAX_VALUE would not survive the cast.
        final ByteRange range = archive.checksum.range;
        // Only the header bytes inside the range are hashed, not the whole data source.
        final byte[] checksum = ByteDigestsKt.sha1Digest(IndexSelector.slice((int) range.start, header, (int) range.end));

        // The comparison is an exact string match, so the expected hash must use the same letter
        // case as the formatter's output.
        if (!IndexSelector.formatHex(checksum, HexFormatLambda.HEX_FORMAT).equals(archive.checksum.expectedHash)) {
            throw new Verification.ChecksumException();
        }

        // The provider is built only after the check passes, so a mismatch never yields a
        // provider.
        return new ZipResourceProvider(dataSource, archive, encryptedLocalUuid);
    }

}
