// Stands in for the barcode engine (com.google.android.libraries.barhopper.BarhopperV2; it ships
// only as Android native code): hands the image to ZXing. A camera frame's luminance (the first
// width*height bytes, as in NV21) or a bitmap's pixels are binarized and read by ZXing's
// MultiFormatReader; at most one barcode is reported per image.
package com.google.android.libraries.barhopper;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarhopperV2 {
    private static final Map<BarcodeFormat, Integer> FORMAT_BITS = new EnumMap<>(BarcodeFormat.class);

    static {
        FORMAT_BITS.put(BarcodeFormat.CODE_128, Barcode.CODE_128);
        FORMAT_BITS.put(BarcodeFormat.CODE_39, Barcode.CODE_39);
        FORMAT_BITS.put(BarcodeFormat.CODE_93, Barcode.CODE_93);
        FORMAT_BITS.put(BarcodeFormat.CODABAR, Barcode.CODABAR);
        FORMAT_BITS.put(BarcodeFormat.DATA_MATRIX, Barcode.DATA_MATRIX);
        FORMAT_BITS.put(BarcodeFormat.EAN_13, Barcode.EAN_13);
        FORMAT_BITS.put(BarcodeFormat.EAN_8, Barcode.EAN_8);
        FORMAT_BITS.put(BarcodeFormat.ITF, Barcode.ITF);
        FORMAT_BITS.put(BarcodeFormat.QR_CODE, Barcode.QR_CODE);
        FORMAT_BITS.put(BarcodeFormat.UPC_A, Barcode.UPC_A);
        FORMAT_BITS.put(BarcodeFormat.UPC_E, Barcode.UPC_E);
        FORMAT_BITS.put(BarcodeFormat.PDF_417, Barcode.PDF417);
        FORMAT_BITS.put(BarcodeFormat.AZTEC, Barcode.AZTEC);
    }

    private MultiFormatReader reader;

    public void create() {
        reader = new MultiFormatReader();
    }

    public void close() {
        reader = null;
    }

    public Barcode[] recognize(Bitmap bitmap, RecognitionOptions options) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return recognize(new RGBLuminanceSource(width, height, pixels), options);
    }

    public Barcode[] recognize(int width, int height, byte[] image, RecognitionOptions options) {
        return recognize(new PlanarYUVLuminanceSource(image, width, height, 0, 0, width, height, false), options);
    }

    private Barcode[] recognize(LuminanceSource source, RecognitionOptions options) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        int formats = options.getBarcodeFormats();
        if (formats != 0) {
            List<BarcodeFormat> wanted = new ArrayList<>();
            for (Map.Entry<BarcodeFormat, Integer> entry : FORMAT_BITS.entrySet()) {
                if ((formats & entry.getValue()) != 0) {
                    wanted.add(entry.getKey());
                }
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        }
        try {
            return new Barcode[]{toBarcode(reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints))};
        } catch (NotFoundException e) {
            return new Barcode[0];
        } finally {
            reader.reset();
        }
    }

    private static Barcode toBarcode(Result result) {
        Barcode barcode = new Barcode();
        Integer format = FORMAT_BITS.get(result.getBarcodeFormat());
        barcode.format = format != null ? format : 0;
        // Only product or text is set here, whereas the native engine also gives contents such as
        // URLs, Wi-Fi details, contacts or calendar events their own value formats.
        barcode.valueFormat = (barcode.format & (Barcode.EAN_13 | Barcode.EAN_8 | Barcode.UPC_A | Barcode.UPC_E)) != 0
                ? Barcode.PRODUCT : Barcode.TEXT;
        barcode.rawValue = result.getText();
        barcode.displayValue = result.getText();
        barcode.rawBytes = result.getRawBytes();
        List<Point> corners = new ArrayList<>();
        ResultPoint[] points = result.getResultPoints() != null ? result.getResultPoints() : new ResultPoint[0];
        for (ResultPoint point : points) {
            if (point != null) {
                corners.add(new Point((int) point.getX(), (int) point.getY()));
            }
        }
        barcode.cornerPoints = corners.toArray(new Point[0]);
        return barcode;
    }
}
