/*
 * Adds a ProfileValidator factory binding, backed by ProfileValidatorImpl, to whichever Koin
 * module applies this block.
 */
package app.di

import app.profile.validation.ProfileValidator
import app.profile.validation.ProfileValidatorImpl
import org.koin.core.module.Module

/**
 * A new validator is created on every injection, and it takes no dependencies.
 */
internal val ProfileValidatorDefinition: Module.() -> Unit = {
    factory<ProfileValidator> {
        ProfileValidatorImpl()
    }
}
