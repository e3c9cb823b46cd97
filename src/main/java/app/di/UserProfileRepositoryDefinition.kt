package app.di

import profile.repository.ProfileRepositoryImpl
import app.profile.local.UserProfileStore
import app.profile.repository.UserProfileRepository
import org.koin.core.module.Module

/**
 * factory builds a new repository on every injection and needs a UserProfileStore binding.
 */
internal val UserProfileRepositoryDefinition: Module.() -> Unit = {
    factory<UserProfileRepository> { ProfileRepositoryImpl(get<UserProfileStore>()) }
}
