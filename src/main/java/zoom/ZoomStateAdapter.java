package zoom;

import info.FrameInfo;

import camera.CaptureResultImpl;

import capture.CaptureResult;
import capture.StateBundle;

/**
 * delegate must be a CaptureResultImpl, or getState and getTimestamp throw ClassCastException;
 * getTag is always 0.
 */
public final class ZoomStateAdapter implements FrameInfo {
    public final CaptureResult delegate;

    public ZoomStateAdapter(CaptureResult delegate) {
        this.delegate = delegate;
    }

    @Override
    public StateBundle getState() {
        return ((CaptureResultImpl) this.delegate).state;
    }

    @Override
    public long getTimestamp() {
        CaptureResultImpl result = (CaptureResultImpl) this.delegate;
        return result.getTimestamp();
    }

    @Override
    public int getTag() {
        return 0;
    }
}
