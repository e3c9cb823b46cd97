// Stands in for Firebase ML Vision's internal BarcodeDetectorOptionsParcel (not on Maven Central):
// the barcode formats a detector looks for, as format bits (0 = all).
package com.google.firebase.ml.vision.barcode.internal;

public final class BarcodeDetectorOptionsParcel {
    public final int zzbqo;

    public BarcodeDetectorOptionsParcel(int formats) {
        this.zzbqo = formats;
    }
}
