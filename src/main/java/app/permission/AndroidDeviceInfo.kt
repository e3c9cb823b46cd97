/*
 * Supplies device labels: a title from the model name with the manufacturer prefix removed, and a
 * message holding the device's ANDROID_ID, or "-1" when none is returned.
 */
package app.permission

import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * Device Information query
 */
class AndroidDeviceInfo(context: Context) :
    PermissionLabels {

    private val model: String
    private val manufacturer : String
    private val context: Context

    override fun getTitle(): String {
        // Example: manufacturer "M" and model "M 7" give "7", since the +1 skips the separator
        // after the prefix.
        return if (model != manufacturer) {
            if (model.startsWith(manufacturer)) model.substring(manufacturer.length + 1, model.length) else model
        } else model
    }

    @Suppress("HardwareIds")
    override fun getMessage(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                ?: "-1"

    init {
        model = Build.MODEL
        manufacturer = Build.MANUFACTURER
        this.context = context
    }

}
