/*
 * Value object holding a camera zoom state's four float fields, exposed through the ZoomState
 * getters, with value equality against any ZoomState implementation. Fields are stored as given,
 * without range checks.
 */
package zoom;

import androidx.camera.core.ZoomState;

import text.StringBuilders;

public final class ImmutableZoomState extends androidx.camera.core.internal.ImmutableZoomState {
    public final float zoomRatio;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float linearZoom;

    public ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    @Override
    public float getLinearZoom() {
        return this.linearZoom;
    }

    @Override
    public float getMaxZoomRatio() {
        return this.maxZoomRatio;
    }

    @Override
    public float getMinZoomRatio() {
        return this.minZoomRatio;
    }

    @Override
    public float getZoomRatio() {
        return this.zoomRatio;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ZoomState)) {
            return false;
        }
        ZoomState zoomState = (ZoomState) obj;
        // Comparing floatToIntBits makes NaN equal to NaN but 0.0f unequal to -0.0f, matching
        // hashCode so that equal states hash alike.
        return Float.floatToIntBits(this.zoomRatio) == Float.floatToIntBits(zoomState.getZoomRatio()) && Float.floatToIntBits(this.maxZoomRatio) == Float.floatToIntBits(zoomState.getMaxZoomRatio()) && Float.floatToIntBits(this.minZoomRatio) == Float.floatToIntBits(zoomState.getMinZoomRatio()) && Float.floatToIntBits(this.linearZoom) == Float.floatToIntBits(zoomState.getLinearZoom());
    }

    @Override
    public int hashCode() {
        // Each field's bits are folded in the order zoomRatio, max, min, linear, using XOR and
        // multiplication by 1000003 that wraps on int overflow.
        return ((((((Float.floatToIntBits(this.zoomRatio) ^ 1000003) * 1000003) ^ Float.floatToIntBits(this.maxZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.minZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.linearZoom);
    }

    @Override
    public String toString() {
        // The output lists the fields in constructor order inside ImmutableZoomState{...}.
        StringBuilder builder = StringBuilders.newBuilder("ImmutableZoomState{zoomRatio=");
        builder.append(this.zoomRatio);
        builder.append(", maxZoomRatio=");
        builder.append(this.maxZoomRatio);
        builder.append(", minZoomRatio=");
        builder.append(this.minZoomRatio);
        builder.append(", linearZoom=");
        builder.append(this.linearZoom);
        builder.append("}");
        return builder.toString();
    }
}
