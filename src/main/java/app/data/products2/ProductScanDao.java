package app.data.products2;

import dk.ixnefen.persistence.models.CachedProduct;
import dk.ixnefen.persistence.models.ScannedProduct;
import dk.ixnefen.persistence.models.UsersScan;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every Object-returning method takes a Continuation last. Its type argument is the real result
 * type, for example a List of CachedProduct for the finders.
 */
public interface ProductScanDao {
  Object deleteByProductIds(List<Long> productId, Continuation<? super Unit> continuation);
  Object insertProducts(List<CachedProduct> products, Continuation<? super Unit> continuation);
  Object findProductsByEan13Code(String ean13Code, Continuation<? super List<CachedProduct>> continuation);
  Object findProductsByName(String name, Continuation<? super List<CachedProduct>> continuation);

  Object insertScannedProduct(ScannedProduct product, Continuation<? super Unit> continuation);
  /**
   * The result type is a single CachedProduct, unlike the finders above, which return lists.
   */
  Object getOrCreateProduct(int productId, String productName, double packageSize, String unit, Continuation<? super CachedProduct> continuation);
  Object addUsersScan(int productId, String productName, double packageSize, String unit, Continuation<? super UsersScan> continuation);
  Object getUsersScans(l.w.a.e query, Continuation<? super List<UsersScan>> continuation);
  h.a.z1.d<List<UsersScan>> observeUsersScans(l.w.a.e query);
  Object countScans(Continuation<? super Integer> continuation);
  Object deleteScannedProduct(ScannedProduct product, Continuation<? super Unit> continuation);
}
