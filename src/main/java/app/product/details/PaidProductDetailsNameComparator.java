/*
 * Orders PaidProductDetails by product name; T is unchecked, so any other element type fails at
 * the cast.
 */
package app.product.details;

import dk.ixnefen.scanner.presentation.model.details.PaidProductDetails;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator for sorting PaidProductDetails by product name.
 */
public final class PaidProductDetailsNameComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t1, T t2) {
        PaidProductDetails a = (PaidProductDetails) t1;
        PaidProductDetails b = (PaidProductDetails) t2;
        // compareValues puts a null name before any non-null name.
        return ComparisonsKt.compareValues(a.getProductName(), b.getProductName());
    }
}
