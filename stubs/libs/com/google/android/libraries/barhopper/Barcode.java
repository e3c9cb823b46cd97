// Stands in for the barcode engine's result type (com.google.android.libraries.barhopper.Barcode;
// the engine ships only as Android native code): what one recognized barcode holds. This engine
// stand-in fills the value, format and corner points; the typed contents stay null.
package com.google.android.libraries.barhopper;

import android.graphics.Point;
import android.graphics.Rect;

public class Barcode {
    // Format bits, as RecognitionOptions takes them.
    public static final int CODE_128 = 1;
    public static final int CODE_39 = 2;
    public static final int CODE_93 = 4;
    public static final int CODABAR = 8;
    public static final int DATA_MATRIX = 16;
    public static final int EAN_13 = 32;
    public static final int EAN_8 = 64;
    public static final int ITF = 128;
    public static final int QR_CODE = 256;
    public static final int UPC_A = 512;
    public static final int UPC_E = 1024;
    public static final int PDF417 = 2048;
    public static final int AZTEC = 4096;

    // Value formats.
    public static final int PRODUCT = 5;
    public static final int TEXT = 7;

    public int format;
    public int valueFormat;
    public String rawValue;
    public String displayValue;
    public byte[] rawBytes;
    public Point[] cornerPoints;
    public CalendarEvent calendarEvent;
    public ContactInfo contactInfo;
    public DriverLicense driverLicense;
    public Email email;
    public GeoPoint geoPoint;
    public Phone phone;
    public Sms sms;
    public UrlBookmark url;
    public WiFi wifi;

    /** The smallest rectangle holding the corner points. */
    public Rect getBoundingBox() {
        if (cornerPoints.length == 0) {
            return new Rect();
        }
        Rect box = new Rect(cornerPoints[0].x, cornerPoints[0].y, cornerPoints[0].x, cornerPoints[0].y);
        for (Point point : cornerPoints) {
            box.left = Math.min(box.left, point.x);
            box.top = Math.min(box.top, point.y);
            box.right = Math.max(box.right, point.x);
            box.bottom = Math.max(box.bottom, point.y);
        }
        return box;
    }

    public static class CalendarDateTime {
        public int year, month, day, hours, minutes, seconds;
        public boolean isUtc;
        public String rawValue;
    }

    public static class CalendarEvent {
        public String summary, description, location, organizer, status;
        public CalendarDateTime start, end;
    }

    public static class PersonName {
        public String formattedName, pronunciation, prefix, first, middle, last, suffix;
    }

    public static class ContactInfo {
        public PersonName name;
        public String organization, title;
        public Phone[] phones;
        public Email[] emails;
        public String[] urls;
        public Address[] addresses;
    }

    public static class Phone {
        public String number;
        public int type;
    }

    public static class Email {
        public int type;
        public String address, subject, body;
    }

    public static class Address {
        public int type;
        public String[] addressLines;
    }

    public static class DriverLicense {
        public String documentType, firstName, middleName, lastName, gender, addressStreet,
                addressCity, addressState, addressZip, licenseNumber, issueDate, expiryDate,
                birthDate, issuingCountry;
    }

    public static class GeoPoint {
        public double lat, lng;
    }

    public static class Sms {
        public String message, phoneNumber;
    }

    public static class UrlBookmark {
        public String title, url;
    }

    public static class WiFi {
        public String ssid, password;
        public int encryptionType;
    }
}
