/*
 * Gives callers access to an AuthRepository through its authorizationManager property.
 */
package app.auth.holder

import app.data.auth.AuthRepository

class AuthorizationHolder(val authorizationManager: AuthRepository)
