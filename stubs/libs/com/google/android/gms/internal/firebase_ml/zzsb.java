// Stands in for Firebase ML Vision's internal image metadata parcel (gms.internal.firebase_ml.zzsb,
// not on Maven Central) that the barcode detector (com.google.firebase.ml.vision.barcode.zza)
// reads: the frame's size and rotation (0-3, quarter turns clockwise).
package com.google.android.gms.internal.firebase_ml;

import android.graphics.Matrix;

public final class zzsb {
    public final int width;
    public final int height;
    public final int rotation;

    public zzsb(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    /**
     * Maps points of the frame as the camera delivered it onto the upright image (the frame turned
     * by the rotation); null when the frame is upright already.
     */
    public Matrix zzqo() {
        if (rotation == 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation * 90f);
        switch (rotation) {
            case 1:
                matrix.postTranslate(height, 0);
                break;
            case 2:
                matrix.postTranslate(width, height);
                break;
            default:
                matrix.postTranslate(0, width);
                break;
        }
        return matrix;
    }
}
