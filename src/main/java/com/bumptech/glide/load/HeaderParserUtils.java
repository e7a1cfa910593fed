/*
 * Runs one stream past an ordered list of ImageHeaderParser instances until a parser gives a known
 * answer. Both methods mark the stream once and reset it after every parser. A stream without mark
 * support is first wrapped in a RecyclableBufferedInputStream built on the ArrayPool. An exception
 * from a parser or from reset ends the search and reaches the caller.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Asks a list of parsers in turn about one stream: getOrientation, getType.
 */
public final class HeaderParserUtils {

    /**
     * Returns the orientation for the image from the given InputStream and list of parsers, or
     * {@link ImageHeaderParser#UNKNOWN_ORIENTATION} if no parser could determine it.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is,
            final ArrayPool byteArrayPool) throws IOException {
        // A null stream returns before any parser is asked.
        if (is == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }

        // Streams without mark support are wrapped so every parser can start from the beginning
        InputStream toRestore = is;
        if (!is.markSupported()) {
            toRestore = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // Readlimit 5242880 = 5 × 1024 × 1024 bytes; a parser that reads past it may make reset
        // fail with IOException.
        toRestore.mark(5242880);

        int orientation = ImageHeaderParser.UNKNOWN_ORIENTATION;
        // The first non-unknown answer wins, so list order sets priority; an empty list gives
        // unknown.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                orientation = parser.getOrientation(toRestore, byteArrayPool);
            } finally {
                // Reset in finally so the next parser starts at the mark; a parser's exception
                // still propagates after the reset.
                toRestore.reset();
            }
            // For parsers A then B: if A answers unknown, the stream is reset and B reads from the
            // start; if B answers 6, the loop stops and 6 is returned.
            if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                break;
            }
        }

        return orientation;
    }

    /**
     * Returns the type of the image from the given InputStream and list of parsers, or
     * UNKNOWN if no parser could determine it.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream is,
            final ArrayPool byteArrayPool) throws IOException {
        // The same null rule as getOrientation: no parser runs.
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream toRestore = is;
        if (!is.markSupported()) {
            toRestore = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // Same 5 MiB limit as in getOrientation.
        toRestore.mark((5 * (1024 * 1024)));

        ImageHeaderParser.ImageType result = ImageHeaderParser.ImageType.UNKNOWN;
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                // getType passes only the stream; unlike getOrientation, the parser gets no pool.
                result = parser.getType(toRestore);
            } finally {
                toRestore.reset();
            }
            // As in getOrientation, the first answer other than UNKNOWN wins, so parser order sets
            // priority, and an empty list returns UNKNOWN.
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                break;
            }
        }
        return result;
    }

}
