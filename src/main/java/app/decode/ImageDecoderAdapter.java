/*
 * Adapts animated image decoding to two input kinds chosen by mode: mode 0 takes a ByteBuffer and
 * any other mode takes an InputStream. isAnimated detects the image type with the decoder's header
 * parsers. decode turns the input into an ImageDecoder source and passes it, with the target size
 * and options, to BitmapDecoder.decodeSource.
 */
package app.decode;

import app.ui.common.CompareUtil;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import i6.ButtonComposables;
import i6.NavigationReferencesContinuation;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import k6.CollapseToStartContinuation;

import l6.LoadBalancer;

public final class ImageDecoderAdapter implements NavigationReferencesContinuation {
    public final int mode;

    public final BitmapDecoder context;

    public ImageDecoderAdapter(BitmapDecoder context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    // Animated WebP is always accepted, animated AVIF only from API 31 on
    @Override
    public final boolean isAnimated(Object data, ButtonComposables options) throws IOException {
        // Both branches apply the same type test and differ only in how the header is read.
        switch (this.mode) {
            case 0: {
                ByteBuffer byteBuffer = (ByteBuffer) data;
                ImageHeaderParser.ImageType imageType = CompareUtil.getTypeFromBuffer((ArrayList) this.context.parsers, byteBuffer);
                return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP
                        || Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF;
            }
            default: {
                InputStream inputStream = (InputStream) data;
                BitmapDecoder context = this.context;
                // Stream detection also hands the parsers the decoder's array pool, which the
                // buffer branch does not pass.
                ImageHeaderParser.ImageType imageType = CompareUtil.getTypeFromStream((ArrayList) context.parsers, inputStream, (LoadBalancer) context.arrayPool);
                return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP
                        || Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF;
            }
        }
    }

    @Override
    public final CollapseToStartContinuation decode(Object data, int width, int height, ButtonComposables options) throws IOException {
        switch (this.mode) {
            case 0: {
                ByteBuffer byteBuffer = (ByteBuffer) data;
                return BitmapDecoder.decodeSource(ImageDecoder.createSource(byteBuffer), width, height, options);
            }
            default: {
                InputStream inputStream = (InputStream) data;
                // The stream is converted to a ByteBuffer first, so both modes build the
                // ImageDecoder source from a buffer.
                return BitmapDecoder.decodeSource(ImageDecoder.createSource(D6.StreamUtil.toByteBuffer(inputStream)), width, height, options);
            }
        }
    }
}
