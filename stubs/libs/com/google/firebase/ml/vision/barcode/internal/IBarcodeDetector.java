// Stands in for Firebase ML Vision's internal IBarcodeDetector (not on Maven Central): the barcode
// detector's interface (start, stop, and zzb: detect in a wrapped Frame, returning a wrapped list
// of barcode data). Its implementation is com.google.firebase.ml.vision.barcode.zza, called
// in-process here.
package com.google.firebase.ml.vision.barcode.internal;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.firebase_ml.zzsb;

public interface IBarcodeDetector {
    void start();

    void stop();

    IObjectWrapper zzb(IObjectWrapper frame, zzsb metadata);

    /** Base of the implementation. */
    abstract class zza implements IBarcodeDetector {
    }
}
