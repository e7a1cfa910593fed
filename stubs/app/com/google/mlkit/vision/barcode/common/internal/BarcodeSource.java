// Stand-in for ML Kit's barcode value interface, as app.barcode reads it.
package com.google.mlkit.vision.barcode.common.internal;

public interface BarcodeSource {
    String getDisplayValue();

    /** The value type (TYPE_* code). */
    int getValueType();

    /** The format (FORMAT_* flag). */
    int getFormat();
}
