package app.product.create

import app.imagecapture.ImageFileFactory
import app.profile.repository.UserProfileRepository

/**
 * Holds the profile, creator and image file factory and defines no operations.
 */
class SendProductWithPhotoUseCase(
    private val profileRepository: UserProfileRepository,
    private val sendProductRepository: NewProductCreator,
    private val photoManager: ImageFileFactory
) {


}
