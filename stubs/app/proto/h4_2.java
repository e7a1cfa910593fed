// Stand-in for the scanner options' barcode format enum (shrunk proto.h4_2).
package proto;

public enum h4_2 {
    CODE_128, CODE_39, CODE_93, CODABAR, DATA_MATRIX, EAN_13, EAN_8, ITF, QR_CODE, UPC_A, UPC_E, PDF417, AZTEC
}
