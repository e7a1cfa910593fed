// Stand-in for the native detector's barcode record: what was decoded and how.
package com.google.android.libraries.barhopper;

public class Barcode {
    public int format;
    public String rawValue;
    public String displayValue;
    public int valueFormat;
}
