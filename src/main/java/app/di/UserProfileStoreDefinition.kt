package app.di

import app.profile.local.UserProfileStore
import profile.prefs.ProfilePrefsDataSource
import app.storage.SessionStore
import org.koin.core.module.Module

/**
 * Supplies the UserProfileStore that UserProfileRepositoryDefinition needs; SessionStore must also be bound.
 */
internal val UserProfileStoreDefinition: Module.() -> Unit = {
    factory<UserProfileStore> { ProfilePrefsDataSource(get<SessionStore>()) }
}
