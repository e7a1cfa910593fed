// Stand-in for CameraX's ImageAnalysis under the name the scanner code uses: its Analyzer.
package camera;

public final class FrameAnalysis {
    private FrameAnalysis() {
    }

    public interface Analyzer {
        void analyze(CameraFrame frame);
    }
}
