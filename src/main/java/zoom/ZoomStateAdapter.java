/*
 * Presents a CameraCaptureResult as CameraX ImageInfo, forwarding the tag bundle, timestamp and
 * EXIF population to the wrapped result.
 */
package zoom;

import androidx.camera.core.ImageInfo;


import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

public final class ZoomStateAdapter implements ImageInfo {
    /**
     * Every forwarding method dereferences delegate, which the constructor stores without a null
     * check.
     */
    public final CameraCaptureResult delegate;

    public ZoomStateAdapter(CameraCaptureResult delegate) {
        this.delegate = delegate;
    }

    @Override
    public TagBundle getTagBundle() {
        return this.delegate.getTagBundle();
    }

    @Override
    public long getTimestamp() {
        CameraCaptureResult result = this.delegate;
        return result.getTimestamp();
    }

    @Override
    public int getRotationDegrees() {
        // Rotation is reported as 0 for every capture.
        return 0;
    }

    @Override
    public void populateExifData(ExifData.Builder exifBuilder) {
        this.delegate.populateExifData(exifBuilder);
    }
}
