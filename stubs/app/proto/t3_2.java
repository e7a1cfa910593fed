// Stand-in for the scanner options message (shrunk proto.t3_2): the barcode formats to look for.
package proto;

import java.util.ArrayList;
import java.util.List;

public final class t3_2 extends g5_2 {
    public final List<h4_2> formats = new ArrayList<>();

    /** newBuilder */
    public static g5_2.b_2 r() {
        return new g5_2.b_2(new t3_2());
    }

    /** addAllFormats */
    public static void s(t3_2 options, List<h4_2> formats) {
        options.formats.addAll(formats);
    }

    @Override
    protected g5_2 copy() {
        t3_2 copy = new t3_2();
        copy.formats.addAll(formats);
        return copy;
    }
}
