// Stand-in for the camera frame type QRAnalyzer analyses (CameraX's ImageProxy under the name the
// scanner code uses): the frame's media image, its info (rotation) and close().
package camera;

import android.media.Image;

import androidx.camera.core.ImageInfo;

public interface CameraFrame {
    Image getMediaImage();

    ImageInfo getFrameInfo();

    void close();
}
