/*
 * Holds a UserProfileRepository in a public property and adds no behavior.
 */
package app.farms.sync

import app.profile.repository.UserProfileRepository

class ProfileHolder(val repository: UserProfileRepository)
