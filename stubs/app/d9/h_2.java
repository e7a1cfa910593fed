// Stand-in for the scanner library's barcode value interface (shrunk d9.h_2).
package d9;

public interface h_2 {
    /** The display value. */
    String c();

    /** The value type (TYPE_* code). */
    int f();

    /** The format (FORMAT_* flag). */
    int h();
}
