/*
 * Declares an empty final class in the barcode package, with no members.
 */
package com.google.firebase.ml.vision.barcode;

public final class zzc {
}
