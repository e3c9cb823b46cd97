/*
 * Declares the repository contract for writing and reading a UserProfile.
 */
package app.profile.repository;

import dk.ixnefen.profile.datasource.model.UserProfile;

public interface UserProfileRepository {
    void setUserProfile(UserProfile profile);

    UserProfile getUserProfile();
}
