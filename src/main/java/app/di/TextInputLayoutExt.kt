/*
 * Shows a string resource as the layout's error text; a resource id of 0 clears the error.
 */
package app.di

import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

fun setErrorResource(textInputLayout: TextInputLayout, @StringRes resId: Int) {
    textInputLayout.error = if (resId != 0) textInputLayout.resources.getString(resId) else null
}
