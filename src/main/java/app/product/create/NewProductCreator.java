package app.product.create;

import dk.ixnefen.core.model.DataResult;
import dk.ixnefen.scanner.presentation.model.NewProductData;

import kotlin.coroutines.Continuation;

import m.i0;

/**
 * Producer til at oprette nye produkter.
 */
public interface NewProductCreator {

    /** Opretter et nyt produkt og returnerer resultatet. */
    Object createProduct(NewProductData productData, Continuation<? super DataResult<? extends i0>> $completion);
}
