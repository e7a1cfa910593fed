// Stand-in for the scanner library's log message about an input image: format, source, size,
// rotation and how long building the input took.
package messages;

public final class ImageInfoMessage implements MessageBuilder.Copyable<ImageInfoMessage> {
    public enum Source {
        UNKNOWN_SOURCE, BITMAP, ANDROID_MEDIA_IMAGE
    }

    public ImageDetails.Format format = ImageDetails.Format.UNKNOWN_FORMAT;
    public Source source = Source.UNKNOWN_SOURCE;
    public int byteSize;
    public int height;
    public int width;
    public long durationMs;
    public int rotation;

    public static MessageBuilder<ImageInfoMessage> newBuilder() {
        return new MessageBuilder<>(new ImageInfoMessage());
    }

    @Override
    public ImageInfoMessage copy() {
        ImageInfoMessage copy = new ImageInfoMessage();
        copy.format = format;
        copy.source = source;
        copy.byteSize = byteSize;
        copy.height = height;
        copy.width = width;
        copy.durationMs = durationMs;
        copy.rotation = rotation;
        return copy;
    }

    public static void setFormat(ImageInfoMessage message, ImageDetails.Format value) {
        message.format = value;
    }

    public static void setSource(ImageInfoMessage message, Source value) {
        message.source = value;
    }

    public static void setByteSize(ImageInfoMessage message, int value) {
        message.byteSize = value;
    }

    public static void setHeight(ImageInfoMessage message, int value) {
        message.height = value;
    }

    public static void setWidth(ImageInfoMessage message, int value) {
        message.width = value;
    }

    public static void setDurationMs(ImageInfoMessage message, long value) {
        message.durationMs = value;
    }

    public static void setRotation(ImageInfoMessage message, int value) {
        message.rotation = value;
    }

    @Override
    public String toString() {
        return format + " " + source + " " + width + "x" + height + " " + byteSize + " bytes, rotation " + rotation + ", " + durationMs + " ms";
    }
}
