/*
 * Adapts a barhopper Barcode to the BarcodeSource interface, and each getter reads one field of
 * the wrapped barcode on every call.
 */
package app.barcode;

import com.google.android.libraries.barhopper.Barcode;

import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;

/**
 * Exposes a barhopper Barcode through BarcodeSource without copying its values.
 */
public final class BarhopperBarcode implements BarcodeSource {
    public final Barcode barcode;

    public BarhopperBarcode(Barcode barcode) {
        this.barcode = barcode;
    }

    @Override
    public final String getDisplayValue() {
        return barcode.displayValue;
    }

    @Override
    public final int getValueType() {
        // The value type comes from the barcode's valueFormat field, not from format.
        return barcode.valueFormat;
    }

    @Override
    public final int getFormat() {
        return barcode.format;
    }
}
