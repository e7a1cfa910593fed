/*
 * Converts a bit-flag selection of barcode formats into a t3_2 proto message that carries the
 * matching h4_2 formats. formatFlags is treated as a mask over the single-bit keys of
 * formatsByFlag. toProto tests each key with a bitwise AND, and a zero mask selects every format.
 * Equality and hashing depend on formatFlags alone.
 */
package app.barcode;

import android.annotation.SuppressLint;

import proto.g5_2;
import proto.h4_2;
import proto.t3_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.messages.b1_2;

public class BarcodeFormatFilter {

    public final int formatFlags;
    public final Executor executor;

    /**
     * Keys are single bits from 1 to 4096, one per format, so any mix of formats fits in one int
     * mask. Bits above 4096 match no key and are ignored.
     */
    @SuppressLint("UseSparseArrays")
    public static final Map<Integer, h4_2> formatsByFlag;

    static {
        formatsByFlag = new HashMap<>();
        formatsByFlag.put(1, h4_2.CODE_128);
        formatsByFlag.put(2, h4_2.CODE_39);
        formatsByFlag.put(4, h4_2.CODE_93);
        formatsByFlag.put(8, h4_2.CODABAR);
        formatsByFlag.put(16, h4_2.DATA_MATRIX);
        formatsByFlag.put(32, h4_2.EAN_13);
        formatsByFlag.put(64, h4_2.EAN_8);
        formatsByFlag.put(128, h4_2.ITF);
        formatsByFlag.put(256, h4_2.QR_CODE);
        formatsByFlag.put(512, h4_2.UPC_A);
        formatsByFlag.put(1024, h4_2.UPC_E);
        formatsByFlag.put(2048, h4_2.PDF417);
        formatsByFlag.put(4096, h4_2.AZTEC);
    }

    public BarcodeFormatFilter(
            int formatFlags, Executor executor, b1_2 manufacturerOptions) {
        this.formatFlags = formatFlags;
        // the executor argument is not kept
        this.executor = null;
    }

    public final t3_2 toProto() {
        List<h4_2> formats = new ArrayList<>();
        // Example: formatFlags 257 (256 | 1) yields CODE_128 and QR_CODE. In every case the list
        // follows the HashMap's iteration order, not the bit order.
        if (formatFlags == 0) {
            formats.addAll(formatsByFlag.values());
        } else {
            for (Map.Entry<Integer, h4_2> entry : formatsByFlag.entrySet()) {
                if ((formatFlags & entry.getKey()) != 0) {
                    formats.add(entry.getValue());
                }
            }
        }
        g5_2.b_2 builder = t3_2.r();
        if (builder.g) {
            builder.l();
            builder.g = false;
        }
        t3_2.s((t3_2) builder.f, formats);
        return (t3_2) builder.n();
    }

    @Override
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }

        if (!(o instanceof BarcodeFormatFilter)) {
            return false;
        }

        BarcodeFormatFilter that = (BarcodeFormatFilter) o;

        return this.formatFlags == that.formatFlags;
    }

    @Override
    public int hashCode() {
        // Hashes only formatFlags, as equals compares only that field, so equal filters share a
        // hash code.
        return Arrays.hashCode(new Object[]{this.formatFlags});
    }
}
