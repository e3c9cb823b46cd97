/*
 * Wraps a single Refresher, exposed as a public read-only property.
 */
package app.logout.repository

class LogOutPreferences(
    val logOutRepository: Refresher
)
