/*
 * Declares storing a UserProfile locally and reading it back.
 */
package app.profile.local;

import dk.ixnefen.profile.datasource.model.UserProfile;

public interface UserProfileStore {
    void setUserProfile(UserProfile profile);

    UserProfile getUserProfile();
}
