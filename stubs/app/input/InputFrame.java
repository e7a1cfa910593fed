// Stand-in for the scanner library's input image: a bitmap, or the planes of a YUV_420_888 frame.
package input;

import android.graphics.Bitmap;
import android.media.Image;

public final class InputFrame {
    public final Bitmap bitmap;
    public final Image.Plane[] planes;
    public final int width;
    public final int height;
    public final int rotation;

    public InputFrame(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.planes = null;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotation = rotation;
    }

    public InputFrame(Image.Plane[] planes, int width, int height, int rotation) {
        this.bitmap = null;
        this.planes = planes;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
