/*
 * Orders PaidProductItem values by product name; T is unchecked, so an element of any other type
 * fails the cast.
 */
package app.product.list.usecase;

import dk.ixnefen.scanner.presentation.model.list.PaidProductItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator for sorting PaidProductItem by product name.
 */
public final class PaidProductItemNameComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t1, T t2) {
        PaidProductItem a = (PaidProductItem) t1;
        PaidProductItem b = (PaidProductItem) t2;
        // A null name sorts before any non-null name.
        return ComparisonsKt.compareValues(a.getProductName(), b.getProductName());
    }
}
