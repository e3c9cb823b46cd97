// Stands in for Firebase ML Vision's internal barcode data interface (barcode.internal.zzd, not on
// Maven Central): what a detected barcode holds. com.google.firebase.ml.vision.barcode.zzb
// implements it over the engine's Barcode.
package com.google.firebase.ml.vision.barcode.internal;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;

public interface zzd {
    Rect getBoundingBox();

    FirebaseVisionBarcode.CalendarEvent getCalendarEvent();

    FirebaseVisionBarcode.ContactInfo getContactInfo();

    Point[] getCornerPoints();

    String getDisplayValue();

    FirebaseVisionBarcode.DriverLicense getDriverLicense();

    FirebaseVisionBarcode.Email getEmail();

    int getFormat();

    FirebaseVisionBarcode.GeoPoint getGeoPoint();

    FirebaseVisionBarcode.Phone getPhone();

    byte[] getRawBytes();

    String getRawValue();

    FirebaseVisionBarcode.Sms getSms();

    FirebaseVisionBarcode.UrlBookmark getUrl();

    int getValueType();

    FirebaseVisionBarcode.WiFi getWifi();
}
