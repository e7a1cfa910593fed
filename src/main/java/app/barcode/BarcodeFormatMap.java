/*
 * Wraps a non-null BarcodeSource and holds two static lookup tables that map integer codes to q0_2
 * enum constants: one table for barcode formats and one for value types. Both tables are filled
 * once in the static initializer and are shared by every instance.
 */
package app.barcode;

import android.util.SparseArray;

import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;

import proto.q0_2;

import java.util.Objects;

public class BarcodeFormatMap {
    public final BarcodeSource barcode;

    /**
     * Format codes are the same single-bit values, 1 to 4096, that BarcodeFormatFilter uses, plus
     * -1 for FORMAT_UNKNOWN. SparseArray.get returns null for a code that is not listed.
     */
    public static final SparseArray<q0_2.a_2> formatsByCode = new SparseArray<>();
    public static final SparseArray<q0_2.b_2> typesByCode = new SparseArray<>();

    static {
        formatsByCode.put(-1, q0_2.a_2.FORMAT_UNKNOWN);
        formatsByCode.put(1, q0_2.a_2.FORMAT_CODE_128);
        formatsByCode.put(2, q0_2.a_2.FORMAT_CODE_39);
        formatsByCode.put(4, q0_2.a_2.FORMAT_CODE_93);
        formatsByCode.put(8, q0_2.a_2.FORMAT_CODABAR);
        formatsByCode.put(16, q0_2.a_2.FORMAT_DATA_MATRIX);
        formatsByCode.put(32, q0_2.a_2.FORMAT_EAN_13);
        formatsByCode.put(64, q0_2.a_2.FORMAT_EAN_8);
        formatsByCode.put(128, q0_2.a_2.FORMAT_ITF);
        formatsByCode.put(256, q0_2.a_2.FORMAT_QR_CODE);
        formatsByCode.put(512, q0_2.a_2.FORMAT_UPC_A);
        formatsByCode.put(1024, q0_2.a_2.FORMAT_UPC_E);
        formatsByCode.put(2048, q0_2.a_2.FORMAT_PDF417);
        formatsByCode.put(4096, q0_2.a_2.FORMAT_AZTEC);

        // Type codes run consecutively from 0, which maps to TYPE_UNKNOWN, up to 12.
        typesByCode.put(0, q0_2.b_2.TYPE_UNKNOWN);
        typesByCode.put(1, q0_2.b_2.TYPE_CONTACT_INFO);
        typesByCode.put(2, q0_2.b_2.TYPE_EMAIL);
        typesByCode.put(3, q0_2.b_2.TYPE_ISBN);
        typesByCode.put(4, q0_2.b_2.TYPE_PHONE);
        typesByCode.put(5, q0_2.b_2.TYPE_PRODUCT);
        typesByCode.put(6, q0_2.b_2.TYPE_SMS);
        typesByCode.put(7, q0_2.b_2.TYPE_TEXT);
        typesByCode.put(8, q0_2.b_2.TYPE_URL);
        typesByCode.put(9, q0_2.b_2.TYPE_WIFI);
        typesByCode.put(10, q0_2.b_2.TYPE_GEO);
        typesByCode.put(11, q0_2.b_2.TYPE_CALENDAR_EVENT);
        typesByCode.put(12, q0_2.b_2.TYPE_DRIVER_LICENSE);
    }

    public BarcodeFormatMap(BarcodeSource barcode) {
        // A null argument is rejected with a NullPointerException whose message is "null
        // reference".
        this.barcode = Objects.requireNonNull(barcode, "null reference");
    }
}
