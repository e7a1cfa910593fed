// Stand-in for ML Kit's detection task: decodes one input frame with the scanner's delegate.
package detection;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import java.util.List;
import java.util.concurrent.Callable;

import app.barcode.BarcodeFormatMap;
import input.InputFrame;

public final class ProcessTask implements Callable<List<BarcodeFormatMap>> {
    private final BarcodeScannerImpl scanner;
    private final InputFrame frame;

    public ProcessTask(BarcodeScannerImpl scanner, InputFrame frame) {
        this.scanner = scanner;
        this.frame = frame;
    }

    @Override
    public List<BarcodeFormatMap> call() {
        return scanner.delegate.decode(frame);
    }
}
