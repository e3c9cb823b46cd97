/*
 * Binds a product submission form to a SendProductViewModel and a SendProductFragment. Name, email
 * and phone are each two-way: one text watcher per input copies typed text into an ObservableField
 * of the view model. Each field is observed in its own slot, so a change rewrites only its own
 * input. Changes mark bits in mDirtyFlags, and executeBindings applies them in one pass. Two
 * buttons call back into onItemClick: one starts the camera writing to a file from the photo
 * manager, and one validates the profile and sends the product.
 */
package app.databinding

import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.viewModelScope
import app.product.send.SendProductViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import dk.ixnefen.kemitjekapp.BR
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.profile.datasource.model.UserProfile
import dk.ixnefen.scanner.presentation.products.send.SendProductFragment
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch

class SendProductFragmentBinding private constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View, fields: Array<Any?>) : SendProductBaseBinding(bindingComponent, root, 4
        , fields[8] as androidx.recyclerview.widget.RecyclerView
        , fields[3] as com.google.android.material.textfield.TextInputEditText
        , fields[6] as android.widget.TextView
        , fields[7] as android.widget.ProgressBar
        , fields[0] as android.widget.ScrollView
        , fields[5] as com.google.android.material.button.MaterialButton
        ), app.ui.click.ItemClickHandler.BindingContract  {

    /**
     * Asks for 9 view slots. Slots 0–5 hold views found by binding tags, and imagesList,
     * productNotFoundDescription and progressBar go to slots 8, 6 and 7 through sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    /**
     * Pending-update bits, guarded by synchronized(this): 0x1 view model, 0x2 phone, 0x4 name, 0x8
     * email, 0x10 fragment, 0x20 full refresh from invalidateAll.
     */
    var mDirtyFlags: Long = -1
    val nameInput: TextInputEditText
    val brandInput: TextInputEditText
    val mboundView4: MaterialButton
    /**
     * Each of the three listeners skips the write while no view model is set; the safe call on the
     * field also skips a null ObservableField.
     */
    val mViewModelNameAttrChanged = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput)
            val model = viewModel
            val modelJavaLangObjectNull = (model != null)

            if (modelJavaLangObjectNull) {
                model?.name?.set(callbackArg_0)
            }
        }
    }
    /**
     * Reads brandInput and writes email. executeBindings fills brandInput from email, so both
     * directions stay on the same input.
     */
    val mViewModelEmailAttrChanged = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = TextViewBindingAdapter.getTextString(brandInput)
            val model = viewModel
            val modelJavaLangObjectNull = (model) != (null)

            if (modelJavaLangObjectNull) {
                model?.email?.set(callbackArg_0)
            }
        }
    }
    /**
     * Pairs inputField with phone in both directions, like the other two listeners.
     */
    val mViewModelPhoneAttrChanged = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = TextViewBindingAdapter.getTextString(inputField)
            val model = viewModel
            val modelJavaLangObjectNull = (model) != (null)

            if (modelJavaLangObjectNull) {
                model?.phone?.set(callbackArg_0)
            }
        }
    }
    // Item Callbacks
    val mCallback2: app.ui.click.ItemClickHandler
    val mCallback3: app.ui.click.ItemClickHandler

    /**
     * Marks only 0x10, which no mask in executeBindings tests. Clicks read fragment when they
     * happen.
     */
    override fun setFragment(variable: SendProductFragment?) {
            this.fragment = variable
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            // binding id of this variable
            notifyPropertyChanged(BR.fragment)
            super.requestRebind()
        }
    override fun setViewModel(variable: SendProductViewModel?) {
            // Registers the view model in slot 0 before marking it dirty, so its later
            // notifications reach onFieldChange.
            updateRegistration(0, variable)
            this.viewModel = variable
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            // binding id of this variable
            notifyPropertyChanged(BR.viewModel)
            super.requestRebind()
        }
    /**
     * Slots 1, 2 and 4 are cast here into fields declared in this class; the rest arrive typed
     * through the base constructor. Tags are cleared and the root is tagged. invalidateAll then
     * runs, so the first pass sets every listener and text.
     */
    init {
        this.brandInput = fields[2] as TextInputEditText
        this.brandInput.setTag(null)
        this.inputField.setTag(null)
        this.sendBtn.setTag(null)
        this.mboundView4 = fields[4] as MaterialButton
        this.mboundView4.setTag(null)
        this.nameInput = fields[1] as TextInputEditText
        this.nameInput.setTag(null)
        this.scrollView.setTag(null)
        setRootTag(root)
        mCallback2 = app.ui.click.ItemClickHandler(this, 2)
        mCallback3 = app.ui.click.ItemClickHandler(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
                // Sets only 0x20. Every mask below includes it, so a full refresh re-reads all
                // three fields and attaches every listener.
                mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (BR.viewModel == variableId) {
            setViewModel(variable as SendProductViewModel?)
        }
        else if (BR.fragment == variableId) {
            setFragment(variable as SendProductFragment?)
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    /**
     * Slot 0 is the view model, and slots 1–3 are its phone, name and email fields, registered in
     * executeBindings. Each handler reacts only to BR._all, which ObservableField.set raises.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModel(`object` as SendProductViewModel?, fieldId)
            }
            1 -> {
                return onChangeViewModelPhone(`object` as androidx.databinding.ObservableField<kotlin.String>?, fieldId)
            }
            2 -> {
                return onChangeViewModelName(`object` as androidx.databinding.ObservableField<kotlin.String>?, fieldId)
            }
            3 -> {
                return onChangeViewModelEmail(`object` as androidx.databinding.ObservableField<kotlin.String>?, fieldId)
            }
        }
        return false
    }
    private fun onChangeViewModel(ViewModel: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            // BR._all
            BR._all -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeViewModelPhone(ViewModelPhone: androidx.databinding.ObservableField<kotlin.String>?, fieldId: Int): Boolean {
        when (fieldId) {
            // BR._all
            BR._all -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeViewModelName(ViewModelName: androidx.databinding.ObservableField<kotlin.String>?, fieldId: Int): Boolean {
        when (fieldId) {
            // BR._all
            BR._all -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeViewModelEmail(ViewModelEmail: androidx.databinding.ObservableField<kotlin.String>?, fieldId: Int): Boolean {
        when (fieldId) {
            // BR._all
            BR._all -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
            return false
    }

    override fun executeBindings() {
        var viewModelNameGet: String? = null
        var viewModelEmailGet: String? = null
        var viewModelPhoneGet: String? = null
        var viewModel: SendProductViewModel? = null
        var viewModelName: ObservableField<String>? = null
        var viewModelEmail: ObservableField<String>? = null
        var viewModelPhone: ObservableField<String>? = null

        val dirtyFlags: Long
        // Snapshots and clears the bits in one locked step, so changes made during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
            // 0x2f is 0x20|0x8|0x4|0x2|0x1. Example: setting name raises 0x4, so only 0x25
            // matches; the name is re-read and nameInput rewritten, while email and phone are left
            // alone. A new view model (0x1) matches all three masks and re-registers all three
            // slots.
            if ((dirtyFlags and 0x2fL) != 0L) {

                    viewModel = this.viewModel

                if((dirtyFlags and 0x29L) != 0L) {

                        if (viewModel != null) {
                                viewModelEmail = viewModel.email
                        }
                        // Re-registering moves slot 3 to the current view model's email field, or
                        // to null when there is no view model. In that case the input is given
                        // null text.
                        updateRegistration(3, viewModelEmail)

                        viewModelEmailGet = if (viewModelEmail != null) viewModelEmail.get() else null
                }
                if((dirtyFlags and 0x23L) != 0L) {

                        if (viewModel != null) {
                                viewModelPhone = viewModel.phone
                        }
                        updateRegistration(1, viewModelPhone)

                        viewModelPhoneGet = if (viewModelPhone != null) viewModelPhone.get() else null
                }
                if((dirtyFlags and 0x25L) != 0L) {

                        if (viewModel != null) {
                                viewModelName = viewModel.name
                        }
                        updateRegistration(2, viewModelName)

                        viewModelNameGet = if (viewModelName != null) viewModelName.get() else null
                }
        }
        if ((dirtyFlags and 0x25L) != 0L) {

            TextViewBindingAdapter.setText(this.nameInput, viewModelNameGet)
        }
        // Watchers and click listeners are attached only on a full refresh: mCallback2 goes to
        // sendBtn and mCallback3 to mboundView4.
        if ((dirtyFlags and 0x20L) != 0L) {

            TextViewBindingAdapter.setTextWatcher(this.brandInput, null, null, null, mViewModelEmailAttrChanged)
            this.sendBtn.setOnClickListener(mCallback2)
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mViewModelPhoneAttrChanged)
            this.mboundView4.setOnClickListener(mCallback3)
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null , null, null, mViewModelNameAttrChanged)
        }
        // setText skips an unchanged value, so text the watcher has just written back does not
        // reset the input.
        if ((dirtyFlags and 0x29L) != 0L) {

            TextViewBindingAdapter.setText(this.brandInput, viewModelEmailGet)
        }
        if ((dirtyFlags and 0x23L) != 0L) {

            TextViewBindingAdapter.setText(this.inputField, viewModelPhoneGet)
        }
    }

    /**
     * Ids 1 and 2 match mCallback3 and mCallback2. Both cases read fragment at click time and do
     * nothing when it is null.
     */
    override fun onItemClick(callbackId: Int, arg0: View?) {
        when(callbackId) {
            1 ->{
                val fragment1 = fragment
                if (fragment1 != null) {
                    // context is non-null only while the fragment is attached, so requireContext
                    // below returns that same context.
                    fragment1.context?.let {
                        var authoritySuffix = ""
                        // dev builds use their own FileProvider authority
                        if ("prod" == "dev") {
                            authoritySuffix = ".dev"
                        }
                        val intent = Intent("android.media.action.IMAGE_CAPTURE")
                        // resolveActivity returns null when no app handles the capture intent; the
                        // click then does nothing.
                        if (intent.resolveActivity(it.packageManager) != null) {
                            // An IOException from createImageFile yields null, and the capture is
                            // skipped.
                            val file: File? = try {
                                fragment1.viewModel.sendProductUseCase.photoManager.createImageFile()
                            } catch (e: IOException) {
                                null
                            }
                            if (file != null) {
                                // The content URI goes into the "output" extra, the key camera
                                // apps read as the place to write the full photo. The authority
                                // must match a FileProvider the app declares, or getUriForFile
                                // throws.
                                val uri: Uri = FileProvider.getUriForFile(fragment1.requireContext(),
                                        "dk.ixnefen.kemitjekapp" + authoritySuffix + ".fileprovider", file)
                                intent.putExtra("output", uri)
                                // The result is delivered to the fragment's onActivityResult under
                                // request code 10012.
                                fragment1.startActivityForResult(intent, 10012)
                            }
                        }
                    }
                }
            }
            2 ->{
                val fragment3 = fragment
                if (fragment3 != null) {
                    val model = fragment3.viewModel
                    val validator = model.profileValidator
                    // Null fields become empty strings, and surrounding spaces are dropped before
                    // validation: " Ann " becomes "Ann".
                    val name = model.name.get()?.trim() ?: ""
                    val email = model.email.get()?.trim() ?: ""
                    val phone = model.phone.get()?.trim() ?: ""
                    val result = validator.validate(UserProfile(name, email, phone))
                    // the first result constant means the profile is valid
                    if (result.ordinal != 0) {
                        // A failing result is published through validationError, and nothing is
                        // sent.
                        model.validationError.value = result
                    } else {
                        // Sending runs as a coroutine in viewModelScope, so the click returns at
                        // once and the send is cancelled if the view model is cleared.
                        model.viewModelScope.launch {
                            model.sendProduct()
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField val sViewsWithIds : SparseIntArray

            init{
                sViewsWithIds = SparseIntArray()
                // Maps view ids of views with no binding expressions to their slots in the
                // mapBindings array.
                sViewsWithIds.put(R.id.imagesList, 8)
                sViewsWithIds.put(R.id.productNotFoundDescription, 6)
                sViewsWithIds.put(R.id.progressBar, 7)
            }
    }
}
