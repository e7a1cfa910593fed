// Stand-in for the scanner library's bitmap helper: turns a decoded frame upright.
package bitmaps;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapTools {
    private BitmapTools() {
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation, int width, int height) {
        if (rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
