/*
 * Controls a barcode scanner's lifecycle and where its detected barcodes go. The listener is a
 * Kotlin function type, so Kotlin callers can pass a lambda.
 */
package app.scan.barcode;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ScannerManager {
    boolean isScanning();

    void pause();

    void release();

    void resume();

    /**
     * The listener receives the detected barcodes as a list of FirebaseVisionBarcode.
     */
    void setResultListener(Function1<? super List<? extends FirebaseVisionBarcode>, Unit> function1);

    void start();

    void stop();
}
