/*
 * Runs barcode recognition with a BarhopperV2 engine, limited to the formats taken from the
 * options parcel. start creates the engine and stop closes and clears it. zzb creates the engine
 * itself if start was not called. zzb then unwraps a Frame and recognizes codes from its bitmap,
 * or else from its grayscale buffer. It maps each barcode's corner points through the metadata
 * matrix and returns all barcodes as a wrapped list of zzb adapters.
 */
package com.google.firebase.ml.vision.barcode;

import android.graphics.Matrix;
import android.graphics.Point;
import android.util.Log;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.firebase_ml.zzsb;
import com.google.android.gms.vision.Frame;
import com.google.android.libraries.barhopper.Barcode;
import com.google.android.libraries.barhopper.BarhopperV2;
import com.google.android.libraries.barhopper.RecognitionOptions;
import com.google.firebase.ml.vision.barcode.internal.BarcodeDetectorOptionsParcel;
import com.google.firebase.ml.vision.barcode.internal.IBarcodeDetector;

import java.util.ArrayList;

public final class zza extends IBarcodeDetector.zza {
    /**
     * Null until start or the first zzb call, and null again after stop.
     */
    private BarhopperV2 zzbqa;
    private final RecognitionOptions zzbpz = new RecognitionOptions();

    public zza(BarcodeDetectorOptionsParcel barcodeDetectorOptionsParcel) {
        this.zzbpz.setBarcodeFormats(barcodeDetectorOptionsParcel.zzbqo);
    }

    @Override
    public final void start() {
        // A second start only logs and keeps the existing engine rather than creating another.
        BarhopperV2 barhopperV2 = this.zzbqa;
        if (barhopperV2 != null) {
            Log.w("BarcodeDetectorImpl", "Barcode engine has been started already.");
            return;
        }
        this.zzbqa = new BarhopperV2();
        this.zzbqa.create();
    }

    @Override
    public final void stop() {
        BarhopperV2 barhopperV2 = this.zzbqa;
        if (barhopperV2 != null) {
            // Clearing the field after close lets a later start or zzb create a fresh engine.
            barhopperV2.close();
            this.zzbqa = null;
        }
    }

    @Override
    public final IObjectWrapper zzb(IObjectWrapper iObjectWrapper, zzsb metadata) {
        Barcode[] barcodes;
        if (this.zzbqa == null) {
            Log.w("BarcodeDetectorImpl", "Start method should be called first before detection.");
            this.zzbqa = new BarhopperV2();
            this.zzbqa.create();
        }
        Frame frame = (Frame) ObjectWrapper.unwrap(iObjectWrapper);
        // The bitmap takes priority; without one, the grayscale buffer is read using the
        // metadata's width and height.
        if (frame.getBitmap() != null) {
            barcodes = this.zzbqa.recognize(frame.getBitmap(), this.zzbpz);
        } else {
            barcodes = this.zzbqa.recognize(metadata.width, metadata.height, frame.getGrayscaleImageData().array(), this.zzbpz);
        }
        ArrayList results = new ArrayList();
        Matrix matrix = metadata.zzqo();
        for (Barcode barcode : barcodes) {
            // Map the corner points through the frame matrix, shifted by the frame rotation
            if (!(barcode.cornerPoints == null || matrix == null)) {
                // Interleaved x,y pairs, so corner i occupies slots 2i and 2i+1.
                float[] coords = new float[8];
                int i = 0;
                while (true) {
                    Point[] cornerPoints = barcode.cornerPoints;
                    if (i >= cornerPoints.length) {
                        break;
                    }
                    int offset = i * 2;
                    coords[offset] = cornerPoints[i].x;
                    coords[offset + 1] = barcode.cornerPoints[i].y;
                    i++;
                }
                // mapPoints transforms the array in place.
                matrix.mapPoints(coords);
                int rotation = metadata.rotation;
                int j = 0;
                while (true) {
                    Point[] cornerPoints = barcode.cornerPoints;
                    if (j >= cornerPoints.length) {
                        break;
                    }
                    // Writes back into the barcode's own Point objects, offset by rotation: with
                    // four corners and rotation 1, mapped corner 0 goes into point 1 and mapped
                    // corner 3 into point 0.
                    Point point = cornerPoints[(j + rotation) % cornerPoints.length];
                    int offset = j * 2;
                    point.x = (int) coords[offset];
                    point.y = (int) coords[offset + 1];
                    j++;
                }
            }
            // Every barcode is added, whether or not its points were mapped.
            results.add(new zzb(barcode));
        }
        return ObjectWrapper.wrap(results);
    }
}
