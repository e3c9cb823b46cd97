/*
 * Adapts one engine Barcode to the zzd interface used for Firebase barcode results. Plain values
 * pass straight through: raw value and bytes, display value, format, bounding box and corner
 * points. Structured payloads are copied field by field into new FirebaseVisionBarcode objects on
 * each call. These are contact info, calendar event, driver license, email, phone, SMS, URL, geo
 * point and Wi-Fi. Each of these getters returns null when the engine left that payload absent.
 */
package com.google.firebase.ml.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.libraries.barhopper.Barcode;
import com.google.firebase.ml.vision.barcode.internal.zzd;

import java.util.ArrayList;

public final class zzb implements zzd {
    /**
     * Read on every getter call, so later changes to the engine object show through the
     * pass-through getters.
     */
    private final Barcode zzbqe;

    public zzb(Barcode barcode) {
        this.zzbqe = barcode;
    }

    /**
     * Passes null through, so an absent start or end time stays null inside a calendar event.
     */
    private static FirebaseVisionBarcode.CalendarDateTime zza(Barcode.CalendarDateTime calendarDateTime) {
        if (calendarDateTime == null) {
            return null;
        }
        return new FirebaseVisionBarcode.CalendarDateTime(calendarDateTime.year, calendarDateTime.month, calendarDateTime.day, calendarDateTime.hours, calendarDateTime.minutes, calendarDateTime.seconds, calendarDateTime.isUtc, calendarDateTime.rawValue);
    }

    @Override
    public final Rect getBoundingBox() {
        return this.zzbqe.getBoundingBox();
    }

    @Override
    public final FirebaseVisionBarcode.CalendarEvent getCalendarEvent() {
        // Start and end go through zza, so either may be null while the event itself is not.
        Barcode.CalendarEvent calendarEvent = this.zzbqe.calendarEvent;
        if (calendarEvent == null) {
            return null;
        }
        return new FirebaseVisionBarcode.CalendarEvent(calendarEvent.summary, calendarEvent.description, calendarEvent.location, calendarEvent.organizer, calendarEvent.status, zza(calendarEvent.start), zza(calendarEvent.end));
    }

    @Override
    public final FirebaseVisionBarcode.ContactInfo getContactInfo() {
        Barcode.ContactInfo contactInfo = this.zzbqe.contactInfo;
        if (contactInfo == null) {
            return null;
        }
        Barcode.PersonName personName = contactInfo.name;
        // A missing name yields a null name while the other contact fields are still filled.
        FirebaseVisionBarcode.PersonName name = personName != null ? new FirebaseVisionBarcode.PersonName(personName.formattedName, personName.pronunciation, personName.prefix, personName.first, personName.middle, personName.last, personName.suffix) : null;
        String organization = contactInfo.organization;
        String title = contactInfo.title;
        Barcode.Phone[] barcodePhones = contactInfo.phones;
        // Phone, email and address lists are always non-null: a null source array gives an empty
        // list and null elements are skipped, so three phones with one null yield two entries.
        ArrayList<FirebaseVisionBarcode.Phone> phones = new ArrayList<>();
        if (barcodePhones != null) {
            for (Barcode.Phone phone : barcodePhones) {
                if (phone != null) {
                    phones.add(new FirebaseVisionBarcode.Phone(phone.number, phone.type));
                }
            }
        }
        Barcode.Email[] barcodeEmails = contactInfo.emails;
        ArrayList<FirebaseVisionBarcode.Email> emails = new ArrayList<>();
        if (barcodeEmails != null) {
            for (Barcode.Email email : barcodeEmails) {
                if (email != null) {
                    emails.add(new FirebaseVisionBarcode.Email(email.type, email.address, email.subject, email.body));
                }
            }
        }
        // URLs pass through as the engine's array reference, which may be null, unlike the lists
        // built around it.
        String[] urls = contactInfo.urls;
        Barcode.Address[] barcodeAddresses = contactInfo.addresses;
        ArrayList<FirebaseVisionBarcode.Address> addresses = new ArrayList<>();
        if (barcodeAddresses != null) {
            for (Barcode.Address address : barcodeAddresses) {
                if (address != null) {
                    // Address lines are passed through as the engine's array.
                    addresses.add(new FirebaseVisionBarcode.Address(address.type, address.addressLines));
                }
            }
        }
        return new FirebaseVisionBarcode.ContactInfo(name, organization, title, phones, emails, urls, addresses);
    }

    @Override
    public final Point[] getCornerPoints() {
        // Returns the engine's own array; after zza.zzb these points hold the matrix-mapped,
        // rotation-shifted coordinates.
        return this.zzbqe.cornerPoints;
    }

    @Override
    public final String getDisplayValue() {
        return this.zzbqe.displayValue;
    }

    @Override
    public final FirebaseVisionBarcode.DriverLicense getDriverLicense() {
        Barcode.DriverLicense driverLicense = this.zzbqe.driverLicense;
        if (driverLicense == null) {
            return null;
        }
        // All fourteen fields are copied positionally, so their order must match the constructor's
        // parameters.
        return new FirebaseVisionBarcode.DriverLicense(driverLicense.documentType, driverLicense.firstName, driverLicense.middleName, driverLicense.lastName, driverLicense.gender, driverLicense.addressStreet, driverLicense.addressCity, driverLicense.addressState, driverLicense.addressZip, driverLicense.licenseNumber, driverLicense.issueDate, driverLicense.expiryDate, driverLicense.birthDate, driverLicense.issuingCountry);
    }

    @Override
    public final FirebaseVisionBarcode.Email getEmail() {
        Barcode.Email email = this.zzbqe.email;
        if (email != null) {
            // Same field order as the per-contact emails: type, address, subject, body.
            return new FirebaseVisionBarcode.Email(email.type, email.address, email.subject, email.body);
        }
        return null;
    }

    @Override
    public final int getFormat() {
        // Returned as the engine's int code without translation.
        return this.zzbqe.format;
    }

    @Override
    public final FirebaseVisionBarcode.GeoPoint getGeoPoint() {
        Barcode.GeoPoint geoPoint = this.zzbqe.geoPoint;
        if (geoPoint != null) {
            return new FirebaseVisionBarcode.GeoPoint(geoPoint.lat, geoPoint.lng);
        }
        return null;
    }

    @Override
    public final FirebaseVisionBarcode.Phone getPhone() {
        Barcode.Phone phone = this.zzbqe.phone;
        if (phone != null) {
            return new FirebaseVisionBarcode.Phone(phone.number, phone.type);
        }
        return null;
    }

    @Override
    public final byte[] getRawBytes() {
        // The engine's own array is returned, so callers share it.
        return this.zzbqe.rawBytes;
    }

    @Override
    public final String getRawValue() {
        return this.zzbqe.rawValue;
    }

    @Override
    public final FirebaseVisionBarcode.Sms getSms() {
        Barcode.Sms sms = this.zzbqe.sms;
        if (sms != null) {
            return new FirebaseVisionBarcode.Sms(sms.message, sms.phoneNumber);
        }
        return null;
    }

    @Override
    public final FirebaseVisionBarcode.UrlBookmark getUrl() {
        Barcode.UrlBookmark urlBookmark = this.zzbqe.url;
        if (urlBookmark != null) {
            return new FirebaseVisionBarcode.UrlBookmark(urlBookmark.title, urlBookmark.url);
        }
        return null;
    }

    @Override
    public final int getValueType() {
        // Value type comes from the engine's valueFormat field, which is separate from the format
        // returned by getFormat.
        return this.zzbqe.valueFormat;
    }

    @Override
    public final FirebaseVisionBarcode.WiFi getWifi() {
        Barcode.WiFi wiFi = this.zzbqe.wifi;
        if (wiFi != null) {
            // SSID, password and encryption type are copied in that order as the engine gives
            // them.
            return new FirebaseVisionBarcode.WiFi(wiFi.ssid, wiFi.password, wiFi.encryptionType);
        }
        return null;
    }
}
