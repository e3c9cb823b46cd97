package app.product.filter

/**
 * The repository is private here, so subclasses keep their own reference.
 */
abstract class ProductListBase(
   private val productListRepository: ProductListRepository
) {

}
