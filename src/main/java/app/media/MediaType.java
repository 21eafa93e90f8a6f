/*
 * Lists media types, each tied to one MIME string, with a lazily built map for finding a constant
 * from a MIME string.
 */
package app.media;

import kotlin.Lazy;
import kotlin.LazyKt;

public enum MediaType {
    APPLICATION_EPUB_ZIP("application/epub+zip"),
    APPLICATION_HTML("application/html"),
    APPLICATION_LPF_ZIP("application/lpf+zip"),
    APPLICATION_NCX("application/x-dtbncx+xml"),
    APPLICATION_OPF_PACKAGE("application/oebps-package+xml"),
    APPLICATION_PDF("application/pdf"),
    APPLICATION_SMIL("application/smil+xml"),
    APPLICATION_XHTML("application/xhtml+xml"),
    APPLICATION_VND_MS_OPENTYPE("application/vnd.ms-opentype"),
    APPLICATION_XML("application/xml"),
    APPLICATION_ZIP("application/zip"),
    AUDIO_AAC("audio/aac"),
    AUDIO_MPEG("audio/mpeg"),
    AUDIO_MP4("audio/mp4"),
    AUDIO_OGG("audio/ogg"),
    AUDIO_WEBM("audio/webm"),
    AUDIO_WAV("audio/wav"),
    AUDIO_WAVE("audio/wave"),
    FONT_OTF("font/opentype"),
    FONT_TTF("font/truetype"),
    FONT_WOFF("font/woff"),
    FONT_WOFF2("font/woff2"),
    IMAGE_BMP("image/bmp"),
    IMAGE_PNG("image/png"),
    IMAGE_JPEG("image/jpeg"),
    IMAGE_SVG("image/svg+xml"),
    IMAGE_GIF("image/gif"),
    TEXT_CSS("text/css"),
    TEXT_JAVASCRIPT("text/javascript"),
    TEXT_HTML("text/html"),
    VIDEO_MP4("video/mp4"),
    VIDEO_WEBM("video/webm");


    /**
     * Set once per constant from its declaration; for example, IMAGE_SVG carries image/svg+xml.
     * AUDIO_WAV and AUDIO_WAVE are separate constants with different strings.
     */
    public final String mimeType;
    /**
     * kotlin.Lazy builds the map on the first getValue, synchronizing that first build by default,
     * and reuses it afterwards. Its contents come from
     * LookupMapSupplier.Companion.getMediaTypeLookup().
     */
    public static final Lazy<java.util.Map<String, MediaType>> byMimeType = (Lazy) LazyKt.lazy(LookupMapSupplier.Companion.getMediaTypeLookup());

    private MediaType(String mimeType) {
        this.mimeType = mimeType;
    }
}
