// Stands in for Firebase ML Vision's FirebaseVisionImage (not on Maven Central): an image for a
// detector, from a bitmap or from a camera buffer (NV21) with its metadata.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

import com.google.android.gms.internal.firebase_ml.zzsb;
import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

public class FirebaseVisionImage {
    private final Bitmap bitmap;
    private final ByteBuffer buffer;
    private final FirebaseVisionImageMetadata metadata;

    private FirebaseVisionImage(Bitmap bitmap, ByteBuffer buffer, FirebaseVisionImageMetadata metadata) {
        this.bitmap = bitmap;
        this.buffer = buffer;
        this.metadata = metadata;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage(bitmap, null, null);
    }

    public static FirebaseVisionImage fromByteBuffer(ByteBuffer buffer, FirebaseVisionImageMetadata metadata) {
        return new FirebaseVisionImage(null, buffer, metadata);
    }

    /** The image as the frame the detector engine reads. */
    public Frame getFrame() {
        if (bitmap != null) {
            return new Frame.Builder().setBitmap(bitmap).build();
        }
        return new Frame.Builder()
                .setImageData(buffer, metadata.getWidth(), metadata.getHeight(), metadata.getFormat())
                .setRotation(metadata.getRotation())
                .build();
    }

    /** Size and rotation of the image, as the detector engine takes them. */
    public zzsb getMetadataParcel() {
        if (bitmap != null) {
            return new zzsb(bitmap.getWidth(), bitmap.getHeight(), 0);
        }
        return new zzsb(metadata.getWidth(), metadata.getHeight(), metadata.getRotation());
    }
}
