// Stands in for the barcode engine's options (com.google.android.libraries.barhopper
// .RecognitionOptions; the engine ships only as Android native code): which formats to look for,
// as Barcode format bits (0 = all).
package com.google.android.libraries.barhopper;

public class RecognitionOptions {
    private int barcodeFormats;

    public void setBarcodeFormats(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }

    int getBarcodeFormats() {
        return barcodeFormats;
    }
}
