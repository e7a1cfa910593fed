// Stand-in for ML Kit's native barcode detector: the decoding is handed to ZXing. A bitmap is read
// through its pixels; a YUV_420_888 frame through its Y plane (row and pixel stride honoured).
package detector;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.android.libraries.barhopper.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.barcode.BarcodeFormatFilter;
import app.barcode.BarcodeFormatMap;
import app.barcode.BarhopperBarcode;
import input.InputFrame;
import proto.h4_2;
import proto.t3_2;

public final class ScannerDelegate {
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    public ScannerDelegate(BarcodeFormatFilter options) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (h4_2 format : ((t3_2) options.toProto()).formats) {
            formats.add(BarcodeFormat.valueOf(format.name()));
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    }

    public List<BarcodeFormatMap> decode(InputFrame frame) {
        try {
            // ZXing's MultiFormatReader decodes at most one barcode, so this list never holds more
            // than one, where ML Kit's detector reports every barcode it finds in the image.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(luminance(frame))), hints);
            Barcode barcode = new Barcode();
            barcode.format = flagOf(result.getBarcodeFormat());
            barcode.rawValue = result.getText();
            barcode.displayValue = result.getText();
            barcode.valueFormat = result.getText().matches("(?i)^https?://.*") ? 8 : 7;
            return Collections.singletonList(new BarcodeFormatMap(new BarhopperBarcode(barcode)));
        } catch (NotFoundException e) {
            return Collections.emptyList();
        }
    }

    private static LuminanceSource luminance(InputFrame frame) {
        if (frame.bitmap != null) {
            Bitmap bitmap = frame.bitmap;
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            return new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        }
        Image.Plane y = frame.planes[0];
        ByteBuffer buffer = y.getBuffer();
        byte[] luma = new byte[frame.width * frame.height];
        for (int row = 0; row < frame.height; row++) {
            for (int column = 0; column < frame.width; column++) {
                luma[row * frame.width + column] = buffer.get(row * y.getRowStride() + column * y.getPixelStride());
            }
        }
        return new PlanarYUVLuminanceSource(luma, frame.width, frame.height, 0, 0, frame.width, frame.height, false);
    }

    /** The scanner's FORMAT_* flag of a ZXing format. */
    private static int flagOf(BarcodeFormat format) {
        for (Map.Entry<Integer, h4_2> entry : BarcodeFormatFilter.formatsByFlag.entrySet()) {
            if (entry.getValue().name().equals(format.name())) {
                return entry.getKey();
            }
        }
        return -1;
    }
}
