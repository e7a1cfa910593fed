// Stand-in for the scanner library's log event carrying an image description.
package messages;

public final class ImageEvent implements MessageBuilder.Copyable<ImageEvent> {
    public ImageInfoMessage imageInfo;

    public static MessageBuilder<ImageEvent> newBuilder() {
        return new MessageBuilder<>(new ImageEvent());
    }

    @Override
    public ImageEvent copy() {
        ImageEvent copy = new ImageEvent();
        copy.imageInfo = imageInfo;
        return copy;
    }

    public static void setImageInfo(ImageEvent event, ImageInfoMessage value) {
        event.imageInfo = value;
    }

    @Override
    public String toString() {
        return "ImageEvent(" + imageInfo + ")";
    }
}
