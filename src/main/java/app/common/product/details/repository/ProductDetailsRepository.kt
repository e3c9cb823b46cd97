package app.common.product.details.repository

/** The product details repository, under the name its implementation uses. */
typealias ProductDetailsRepository = app.domain.details.ProductDetailsRepository
