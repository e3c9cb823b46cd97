/*
 * Rewrites absolute URLs through an optional override that is read again on every call.
 */
package app.common

/**
 * Where the app's servers are. When the system property kemitjek.server is set (for example
 * http://127.0.0.1:8080), https://host/path becomes <kemitjek.server>/host/path, so one server on
 * this machine (the stand-in in stubs/) answers for every host; otherwise the address is kept.
 */
object ServerAddress {
    fun of(url: String): String {
        val server = System.getProperty("kemitjek.server") ?: return url
        // A trailing slash on the override is trimmed, so exactly one slash joins it to the host.
        // A url without :// is appended whole, because substringAfter returns the full string when
        // the delimiter is missing.
        return server.trimEnd('/') + "/" + url.substringAfter("://")
    }
}
