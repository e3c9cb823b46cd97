package app.databinding

/** item_found_product's binding, under the name the scanner's result lists use. */
typealias ItemFoundProductBinding = ProductDetailsBaseBinding
