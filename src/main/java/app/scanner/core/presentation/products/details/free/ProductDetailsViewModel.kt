package app.scanner.core.presentation.products.details.free

/** The free product details' view model, under the name its screen uses. */
typealias ProductDetailsViewModel = productdetails.list.FreeProductDetailsViewModel
