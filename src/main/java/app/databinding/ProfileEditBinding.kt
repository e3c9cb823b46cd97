/*
 * Two-way binds a profile form to a ProfileViewModel. Name, email and phone text flow both ways
 * through ObservableFields, and each field's validation state sets the error text on its layout.
 * Nine dirty bits track changes: one per registered observable (the view model, three texts and
 * three validation states), one for the fragment, and 256 for a full invalidation. executeBindings
 * reads only the view model values whose masks match. Edits return to the view model through the
 * inverse listeners, and clicks on the save button come back through onViewClicked, the only place
 * the fragment is read.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.navigation.fragment.NavHostFragment
import app.view.click.ClickDispatcher
import app.di.setErrorResource
import ui.profile.ProfileViewModel
import app.profile.validation.ValidationResult
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dk.ixnefen.info.presentation.profile.ProfileFragment
import dk.ixnefen.kemitjekapp.BR
import dk.ixnefen.kemitjekapp.R

open class ProfileEditBinding private constructor(
    component: DataBindingComponent?, root: View,
    bindings: Array<Any?>
) : ProfileBinding(component, root,
    7, bindings[6] as TextInputEditText), ClickDispatcher.ClickCallback {

    // Writes edited text back into the view model fields
    var nameTextListener: InverseBindingListener = InverseBindingListener {
        // If the view model or its name field is null, the edit is dropped. Otherwise setting the
        // field notifies onFieldChange with registration 4, which queues the text back to the
        // view; setText skips unchanged text, so this round trip does not loop.
        val text = TextViewBindingAdapter.getTextString(nameField)
        val viewModel = mViewModel
        if (viewModel != null) {
            val name = viewModel.name
            if (name != null) {
                name.set(text)
            }
        }
    }

    /**
     * Same path as the name listener, for email (registration 5, bit 32).
     */
    var emailTextListener: InverseBindingListener = InverseBindingListener {
        val text = TextViewBindingAdapter.getTextString(emailField)
        val viewModel = mViewModel
        if (viewModel != null) {
            val email = viewModel.email
            if (email != null) {
                email.set(text)
            }
        }
    }

    /**
     * Same path for phone (registration 2, bit 4).
     */
    var phoneTextListener: InverseBindingListener = InverseBindingListener {
        val text = TextViewBindingAdapter.getTextString(phoneField)
        val viewModel = mViewModel
        if (viewModel != null) {
            val phone = viewModel.phone
            if (phone != null) {
                phone.set(text)
            }
        }
    }

    /**
     * Bits are 1 view model, 2 name valid, 4 phone, 8 phone valid, 16 name, 32 email, 64 email
     * valid, 128 fragment and 256 full invalidation. Registration n maps to bit 1 shl n.
     */
    var dirtyFlags: Long = -1

    val container: LinearLayout = bindings[0] as LinearLayout
    val nameInput: TextInputLayout = bindings[1] as TextInputLayout
    val nameField: TextInputEditText = bindings[2] as TextInputEditText
    val emailInput: TextInputLayout = bindings[3] as TextInputLayout
    val emailField: TextInputEditText = bindings[4] as TextInputEditText
    val phoneInput: TextInputLayout = bindings[5] as TextInputLayout
    val saveButton: MaterialButton = bindings[7] as MaterialButton
    val clickListener: View.OnClickListener

    /**
     * Eight slots, all found by binding tags; slot 6 goes to the superclass constructor.
     */
    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, null))

    init {
        container.tag = null
        nameInput.tag = null
        nameField.tag = null
        emailInput.tag = null
        emailField.tag = null
        phoneInput.tag = null
        saveButton.tag = null
        phoneField.tag = null
        root.setTag(R.id.dataBinding, this)
        // This is the save button's listener, built with this binding as its callback and id 1.
        clickListener = ClickDispatcher(this, 1)
        invalidateAll()
    }

    /**
     * Bit 128 is in none of the masks in executeBindings, so a fragment change alone alters no
     * view; the fragment is read only on click.
     */
    override fun setFragment(fragment: ProfileFragment?) {
        mFragment = fragment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 128
        }
        // property id of the fragment variable
        notifyPropertyChanged(BR.fragment)
        requestRebind()
    }

    override fun setViewModel(viewModel: ProfileViewModel?) {
        // Registers the view model as observable 0, so its own notifications set bit 1 and refresh
        // every value derived from it.
        updateRegistration(0, viewModel)
        mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        // property id of the view model variable
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.fragment -> setFragment(variable as ProfileFragment?)
            BR.viewModel -> setViewModel(variable as ProfileViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * viewId is ignored because only the save button is given clickListener. Nothing happens
     * without a fragment. An invalid profile is neither saved nor left. A VALID one is built
     * again, stored through the use case's repository, and the fragment navigates up.
     */
    final override fun onViewClicked(viewId: Int, view: View) {
        val fragment = mFragment
        fragment?.let {
            val viewModel = fragment.viewModel
            val result = viewModel.profileValidator.validate(viewModel.buildProfile())
            if (result == ValidationResult.VALID) {
                val profileHolder = viewModel.profileUseCase
                val profile = viewModel.buildProfile()
                profileHolder.repository.setUserProfile(profile)
            }
            if (result == ValidationResult.VALID) {
                NavHostFragment.findNavController(fragment).navigateUp()
            }
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = mViewModel
        // These are the defaults for missing values: null text, and 0 for validation ids, which
        // setErrorResource treats as no error.
        var viewModelValidatorNameValid = 0
        var viewModelValidatorEmailValid = 0
        var viewModelName: String? = null
        var viewModelPhone: String? = null
        var viewModelValidatorPhoneValid = 0
        var viewModelEmail: String? = null
        // 0x17f is every bit except the fragment's 128, so nothing is read from the view model
        // when only the fragment changed.
        if (dirtyFlags and 0x17fL != 0L) {
            // Each mask is the field's own bit plus 1 (view model) and 256 (full); for phone,
            // 0x105 = 256 + 4 + 1. updateRegistration moves the listener to the current field
            // object, or removes it when the view model is null.
            if (dirtyFlags and 0x105L != 0L) {
                val viewModelPhone1 = viewModel?.phone
                updateRegistration(2, viewModelPhone1)
                viewModelPhone = viewModelPhone1?.get()
            }
            if (dirtyFlags and 0x111L != 0L) {
                val viewModelName1 = viewModel?.name
                updateRegistration(4, viewModelName1)
                viewModelName = viewModelName1?.get()
            }
            if (dirtyFlags and 0x121L != 0L) {
                val viewModelEmail1 = viewModel?.email
                updateRegistration(5, viewModelEmail1)
                viewModelEmail = viewModelEmail1?.get()
            }
            // 0x14b combines the validation bits 2, 8 and 64 with 1 and 256, so the validator
            // state is fetched once for any of them.
            if (dirtyFlags and 0x14bL != 0L) {
                val viewModelValidator = viewModel?.profileValidator
                val validationState = viewModelValidator?.getValidationState()
                if (dirtyFlags and 0x103L != 0L) {
                    val viewModelValidatorNameValid1 = validationState?.nameValid
                    updateRegistration(1, viewModelValidatorNameValid1)
                    // safeUnbox turns a null Int into 0, which later clears the error.
                    viewModelValidatorNameValid = ViewDataBinding.safeUnbox(viewModelValidatorNameValid1?.get())
                }
                if (dirtyFlags and 0x109L != 0L) {
                    val viewModelValidatorPhoneValid1 = validationState?.phoneValid
                    updateRegistration(3, viewModelValidatorPhoneValid1)
                    viewModelValidatorPhoneValid = ViewDataBinding.safeUnbox(viewModelValidatorPhoneValid1?.get())
                }
                if (dirtyFlags and 0x141L != 0L) {
                    val viewModelValidatorEmailValid1 = validationState?.emailValid
                    updateRegistration(6, viewModelValidatorEmailValid1)
                    viewModelValidatorEmailValid = ViewDataBinding.safeUnbox(viewModelValidatorEmailValid1?.get())
                }
            }
        }
        if (dirtyFlags and 0x109L != 0L) {
            setErrorResource(phoneInput, viewModelValidatorPhoneValid)
        }
        if (dirtyFlags and 0x111L != 0L) {
            TextViewBindingAdapter.setText(nameField, viewModelName)
        }
        // Only a full invalidation attaches the text watchers and the click listener, so they are
        // set once per invalidateAll rather than on every value change.
        if (dirtyFlags and 0x100L != 0L) {
            TextViewBindingAdapter.setTextWatcher(nameField, null, null, null, nameTextListener)
            TextViewBindingAdapter.setTextWatcher(emailField, null, null, null, emailTextListener)
            saveButton.setOnClickListener(clickListener)
            TextViewBindingAdapter.setTextWatcher(phoneField, null, null, null, phoneTextListener)
        }
        // Error texts are string resource ids taken from the validation state; 0 clears the
        // layout's error.
        if (dirtyFlags and 0x103L != 0L) {
            setErrorResource(nameInput, viewModelValidatorNameValid)
        }
        if (dirtyFlags and 0x121L != 0L) {
            TextViewBindingAdapter.setText(emailField, viewModelEmail)
        }
        if (dirtyFlags and 0x141L != 0L) {
            setErrorResource(emailInput, viewModelValidatorEmailValid)
        }
        if (dirtyFlags and 0x105L != 0L) {
            TextViewBindingAdapter.setText(phoneField, viewModelPhone)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Setting 256 alone is enough, because every mask includes it, so the next pass redoes all
     * views and listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 256
        }
        requestRebind()
    }

    /**
     * Maps each registration id to its dirty bit. Each handler returns true only for an
     * all-properties change, which is what ObservableField.set sends, so other property ids cause
     * no rebind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, viewModel: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModel(viewModel as ProfileViewModel?, fieldId)
            }
            1 -> {
                return onChangeViewModelValidatorNameValid(viewModel as ObservableField<Int>?, fieldId)
            }
            2 -> {
                return onChangeViewModelPhone(viewModel as ObservableField<String>?, fieldId)
            }
            3 -> {
                return onChangeViewModelValidatorPhoneValid(viewModel as ObservableField<Int>?, fieldId)
            }
            4 -> {
                return onChangeViewModelName(viewModel as ObservableField<String>?, fieldId)
            }
            5 -> {
                return onChangeViewModelEmail(viewModel as ObservableField<String>?, fieldId)
            }
            6 -> {
                return onChangeViewModelValidatorEmailValid(viewModel as ObservableField<Int>?, fieldId)
            }
        }
        return false
    }

    // 0 is the id for "all properties"
    private fun onChangeViewModelValidatorNameValid(viewModelValidatorNameValid: ObservableField<Int>?, id: Int): Boolean {
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPhone(viewModelPhone: ObservableField<String>?, id: Int): Boolean {
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelValidatorPhoneValid(viewModelValidatorPhoneValid: ObservableField<Int>?, id: Int): Boolean {
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelName(viewModelName: ObservableField<String>?, id: Int): Boolean {
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 16
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelEmail(viewModelEmail: ObservableField<String>?, id: Int): Boolean {
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 32
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelValidatorEmailValid(viewModelValidatorEmailValid: ObservableField<Int>?, id: Int): Boolean {
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 64
            }
            return true
        }
        return false
    }

    /**
     * Bit 1 is in every value mask, so any view model notification rereads all fields and
     * validation states.
     */
    private fun onChangeViewModel(viewModel: ProfileViewModel?, id: Int): Boolean {
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            return true
        }
        return false
    }
}
