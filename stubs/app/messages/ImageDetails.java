// Stand-in for the scanner library's image description: the image formats it logs.
package messages;

public final class ImageDetails {
    private ImageDetails() {
    }

    public enum Format {
        UNKNOWN_FORMAT, BITMAP, YUV_420_888, YV12, NV16, NV21
    }
}
