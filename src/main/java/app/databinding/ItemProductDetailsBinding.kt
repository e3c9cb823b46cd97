package app.databinding

/** item_product_details' binding, under the name the details pager uses. */
typealias ItemProductDetailsBinding = ProductEditBaseBinding
