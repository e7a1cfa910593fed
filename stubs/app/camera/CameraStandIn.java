// Stand-in for the camera (a device) where the host has none: feeds the QR screen's analyzer JPEG
// frames read from an image file, named by the setting `camera.image` (a system property).
package camera;

import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

public final class CameraStandIn {
    public static final String IMAGE_SETTING = "camera.image";

    private CameraStandIn() {
    }

    /** Hands the analyzer one frame of the configured image; none when no image is set. */
    public static void start(FrameAnalysis.Analyzer analyzer) {
        String path = System.getProperty(IMAGE_SETTING);
        if (path == null || path.isEmpty()) {
            return;
        }
        try {
            // Exactly one frame is analysed, on the calling thread. A real camera keeps delivering
            // frames until it is unbound.
            analyzer.analyze(jpegFrame(Files.readAllBytes(new File(path).toPath())));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the camera image " + path, e);
        }
    }

    /** A JPEG frame as the camera gives it: one plane holding the encoded image. */
    public static CameraFrame jpegFrame(byte[] jpeg) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
        Image image = new Image() {
            private final Plane[] planes = {new Plane() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(jpeg);
                }
            }};

            @Override
            public int getFormat() {
                // Frames here are JPEG-encoded. CameraX's ImageAnalysis delivers YUV_420_888
                // frames by default.
                return ImageFormat.JPEG;
            }

            @Override
            public int getWidth() {
                return bounds.outWidth;
            }

            @Override
            public int getHeight() {
                return bounds.outHeight;
            }

            @Override
            public long getTimestamp() {
                return 0;
            }

            @Override
            public int getTransform() {
                return 0;
            }

            @Override
            public int getScalingMode() {
                return 0;
            }

            @Override
            public Plane[] getPlanes() {
                return planes;
            }

            @Override
            public void close() {
            }
        };
        return new CameraFrame() {
            @Override
            public Image getMediaImage() {
                return image;
            }

            @Override
            public ImageInfo getFrameInfo() {
                return new ImageInfo() {
                    @Override
                    public TagBundle getTagBundle() {
                        return TagBundle.emptyBundle();
                    }

                    @Override
                    public long getTimestamp() {
                        return 0;
                    }

                    @Override
                    public int getRotationDegrees() {
                        // The rotation is always 0 here. A real camera reports the rotation needed
                        // to make the frame upright.
                        return 0;
                    }

                    @Override
                    public void populateExifData(ExifData.Builder exifBuilder) {
                    }
                };
            }

            // This does nothing. ImageProxy.close releases the image so the camera can deliver the
            // next frame.
            @Override
            public void close() {
            }
        };
    }
}
