// Stands in for Firebase ML Vision's FirebaseVisionBarcode (not on Maven Central): one detected
// barcode over its data (zzd). The nested value types are the ones the detector's data wrapper
// (zzb) builds.
package com.google.firebase.ml.vision.barcode;

import android.graphics.Rect;

import com.google.firebase.ml.vision.barcode.internal.zzd;

import java.util.List;

/**
 * Only the raw value and the bounding box can be read here. Firebase ML Vision's
 * FirebaseVisionBarcode also gives the format, value type, display value, raw bytes, corner points
 * and the typed values, such as getUrl and getWifi.
 */
public class FirebaseVisionBarcode {
    private final zzd data;

    public FirebaseVisionBarcode(zzd data) {
        this.data = data;
    }

    /** The value as encoded in the barcode. */
    public String getRawValue() {
        return data.getRawValue();
    }

    /** Where the barcode lies in the upright image. */
    public Rect getBoundingBox() {
        return data.getBoundingBox();
    }

    /**
     * These nested types expose public final fields. In Firebase ML Vision the same values are
     * read through getters, such as getYear on CalendarDateTime and getSummary on CalendarEvent.
     */
    public static class CalendarDateTime {
        public final int year, month, day, hours, minutes, seconds;
        public final boolean isUtc;
        public final String rawValue;

        public CalendarDateTime(int year, int month, int day, int hours, int minutes, int seconds,
                                boolean isUtc, String rawValue) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
            this.isUtc = isUtc;
            this.rawValue = rawValue;
        }
    }

    public static class CalendarEvent {
        public final String summary, description, location, organizer, status;
        public final CalendarDateTime start, end;

        public CalendarEvent(String summary, String description, String location, String organizer,
                             String status, CalendarDateTime start, CalendarDateTime end) {
            this.summary = summary;
            this.description = description;
            this.location = location;
            this.organizer = organizer;
            this.status = status;
            this.start = start;
            this.end = end;
        }
    }

    public static class PersonName {
        public final String formattedName, pronunciation, prefix, first, middle, last, suffix;

        public PersonName(String formattedName, String pronunciation, String prefix, String first,
                          String middle, String last, String suffix) {
            this.formattedName = formattedName;
            this.pronunciation = pronunciation;
            this.prefix = prefix;
            this.first = first;
            this.middle = middle;
            this.last = last;
            this.suffix = suffix;
        }
    }

    public static class ContactInfo {
        public final PersonName name;
        public final String organization, title;
        public final List<Phone> phones;
        public final List<Email> emails;
        public final String[] urls;
        public final List<Address> addresses;

        public ContactInfo(PersonName name, String organization, String title, List<Phone> phones,
                           List<Email> emails, String[] urls, List<Address> addresses) {
            this.name = name;
            this.organization = organization;
            this.title = title;
            this.phones = phones;
            this.emails = emails;
            this.urls = urls;
            this.addresses = addresses;
        }
    }

    public static class Phone {
        public final String number;
        public final int type;

        public Phone(String number, int type) {
            this.number = number;
            this.type = type;
        }
    }

    public static class Email {
        public final int type;
        public final String address, subject, body;

        public Email(int type, String address, String subject, String body) {
            this.type = type;
            this.address = address;
            this.subject = subject;
            this.body = body;
        }
    }

    public static class Address {
        public final int type;
        public final String[] addressLines;

        public Address(int type, String[] addressLines) {
            this.type = type;
            this.addressLines = addressLines;
        }
    }

    public static class DriverLicense {
        public final String documentType, firstName, middleName, lastName, gender, addressStreet,
                addressCity, addressState, addressZip, licenseNumber, issueDate, expiryDate,
                birthDate, issuingCountry;

        public DriverLicense(String documentType, String firstName, String middleName,
                             String lastName, String gender, String addressStreet,
                             String addressCity, String addressState, String addressZip,
                             String licenseNumber, String issueDate, String expiryDate,
                             String birthDate, String issuingCountry) {
            this.documentType = documentType;
            this.firstName = firstName;
            this.middleName = middleName;
            this.lastName = lastName;
            this.gender = gender;
            this.addressStreet = addressStreet;
            this.addressCity = addressCity;
            this.addressState = addressState;
            this.addressZip = addressZip;
            this.licenseNumber = licenseNumber;
            this.issueDate = issueDate;
            this.expiryDate = expiryDate;
            this.birthDate = birthDate;
            this.issuingCountry = issuingCountry;
        }
    }

    public static class GeoPoint {
        public final double lat, lng;

        public GeoPoint(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }

    public static class Sms {
        public final String message, phoneNumber;

        public Sms(String message, String phoneNumber) {
            this.message = message;
            this.phoneNumber = phoneNumber;
        }
    }

    public static class UrlBookmark {
        public final String title, url;

        public UrlBookmark(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }

    public static class WiFi {
        public final String ssid, password;
        public final int encryptionType;

        public WiFi(String ssid, String password, int encryptionType) {
            this.ssid = ssid;
            this.password = password;
            this.encryptionType = encryptionType;
        }
    }
}
