package app.barcode;

import com.google.android.libraries.barhopper.Barcode;

import d9.h_2;

/**
 * Exposes a barhopper Barcode through h_2 without copying its values.
 */
public final class BarhopperBarcode implements h_2 {
    public final Barcode barcode;

    /**
     * The barcode is not null-checked. A null one fails on the first accessor call.
     */
    public BarhopperBarcode(Barcode barcode) {
        this.barcode = barcode;
    }

    @Override
    public final String c() {
        return barcode.displayValue;
    }

    @Override
    public final int f() {
        return barcode.valueFormat;
    }

    @Override
    public final int h() {
        return barcode.format;
    }
}
