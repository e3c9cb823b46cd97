/*
 * Concrete subclass with no members that makes the base holder instantiable.
 */
package productdetails.holder

import app.databinding.ProductEditBaseBinding

class ProductViewHolder(
    binding: ProductEditBaseBinding,
) : ProductDetailsViewHolder(binding)
