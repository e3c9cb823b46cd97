package app.data.stocks;

import dk.ixnefen.persistence.models.UsersScan;
import dk.ixnefen.scanner.presentation.model.ProductFilter;

import h.a.z1.d;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ScanFilterRepository {
    /**
     * Scans are deleted by Long ids. getScans returns the filtered list once, while observeScans
     * returns it wrapped in d.
     */
    Object deleteScans(List<Long> list, Continuation<? super Unit> continuation);

    Object getScans(ProductFilter productFilter, Continuation<? super List<UsersScan>> continuation);

    Object observeScans(ProductFilter productFilter, Continuation<? super d<? extends List<UsersScan>>> continuation);
}
