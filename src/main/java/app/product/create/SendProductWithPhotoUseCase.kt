/*
 * Groups a user profile repository, a new-product creator and an image file factory as public
 * constructor properties.
 */
package app.product.create

import app.imagecapture.ImageFileFactory
import app.profile.repository.UserProfileRepository

class SendProductWithPhotoUseCase(
    val profileRepository: UserProfileRepository,
    val sendProductRepository: NewProductCreator,
    val photoManager: ImageFileFactory
) {


}
