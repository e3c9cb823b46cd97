/*
 * Passes profile reads and writes straight to the injected UserProfileStore, with no caching or
 * checks of its own.
 */
package profile.repository

import app.profile.local.UserProfileStore
import app.profile.repository.UserProfileRepository
import dk.ixnefen.profile.datasource.model.UserProfile

internal class ProfileRepositoryImpl(private val profileDataSource: UserProfileStore) : UserProfileRepository {
    override fun setUserProfile(profile: UserProfile) = profileDataSource.setUserProfile(profile)
    override fun getUserProfile(): UserProfile = profileDataSource.getUserProfile()
}
