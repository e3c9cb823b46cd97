// Stands in for Firebase ML Vision's FirebaseVisionBarcodeDetector (not on Maven Central): runs the
// first commit's detector implementation (zza, over the BarhopperV2 engine stand-in) on a
// background thread and hands back the barcodes through a Task.
package com.google.firebase.ml.vision.barcode;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.barcode.internal.BarcodeDetectorOptionsParcel;
import com.google.firebase.ml.vision.barcode.internal.zzd;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseVisionBarcodeDetector implements Closeable {
    /** Detection and closing run one after another on this thread. */
    private static final Executor DETECTION = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "barcode-detection");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * This stub always looks for every format (0). Firebase ML Vision's detector instead looks for
     * the formats in the FirebaseVisionBarcodeDetectorOptions it was obtained with.
     */
    private final zza detector = new zza(new BarcodeDetectorOptionsParcel(0));

    public FirebaseVisionBarcodeDetector() {
        DETECTION.execute(detector::start);
    }

    /** The barcodes found in the image, possibly none; listeners are called on the main thread. */
    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        return Tasks.call(DETECTION, () -> {
            IObjectWrapper found = detector.zzb(ObjectWrapper.wrap(image.getFrame()), image.getMetadataParcel());
            List<zzd> data = ObjectWrapper.unwrap(found);
            List<FirebaseVisionBarcode> barcodes = new ArrayList<>();
            for (zzd barcode : data) {
                barcodes.add(new FirebaseVisionBarcode(barcode));
            }
            return barcodes;
        });
    }

    @Override
    public void close() throws IOException {
        DETECTION.execute(detector::stop);
    }
}
