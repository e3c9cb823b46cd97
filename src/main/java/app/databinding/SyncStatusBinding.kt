/*
 * Binds a ManualSyncViewModel to a sync status row. lastSync supplies a last-update line and a
 * product count, and isSyncing decides whether the sync button or a progress bar is shown. The two
 * observables are registered as fields 0 and 1, whose notifications set bits 1 and 2. setViewModel
 * sets bit 4 and invalidateAll sets bit 8, and executeBindings refreshes only the views whose mask
 * matches. A click launches startSync in the view model's coroutine scope.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.viewModelScope
import app.view.click.ClickDispatcher
import ui.manualsync.ManualSyncViewModel
import ui.manualsync.startSync
import com.google.android.material.button.MaterialButton
import dk.ixnefen.kemitjekapp.BR
import dk.ixnefen.kemitjekapp.R
import kotlinx.coroutines.launch

open class SyncStatusBinding private constructor(
    component: DataBindingComponent?, root: View,
    bindings: Array<Any?>
) : InfoItemBinding(component, root, 2,
    bindings[5] as TextView,
    bindings[2] as TextView,
    bindings[1] as TextView
), ClickDispatcher.ClickCallback {

    /**
     * Bits are 1 isSyncing, 2 lastSync, 4 view model and 8 full invalidation. The starting -1 is
     * replaced by 8 in init.
     */
    var dirtyFlags: Long = -1

    val container: ConstraintLayout = bindings[0] as ConstraintLayout
    val button: MaterialButton = bindings[3] as MaterialButton
    val progressBar: ProgressBar = bindings[4] as ProgressBar
    val clickListener: View.OnClickListener

    /**
     * Six slots; the description view is found by id through SPARSE_INTS and placed in slot 5, the
     * first TextView given to the superclass.
     */
    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, SPARSE_INTS))

    init {
        titleText.tag = null
        container.tag = null
        button.tag = null
        progressBar.tag = null
        valueText.tag = null
        root.setTag(R.id.dataBinding, this)
        clickListener = ClickDispatcher(this, 1)
        invalidateAll()
    }

    /**
     * Unlike the two observables, the view model itself is not registered, so only this setter
     * marks bit 4.
     */
    override fun setViewModel(viewModel: ManualSyncViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4
        }
        // property id of the view model variable
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        setViewModel(variable as ManualSyncViewModel?)
        return true
    }

    /**
     * The launched coroutine belongs to viewModelScope, so it is cancelled when the view model is
     * cleared, and it takes the view model's exceptionHandler as context. Without a view model the
     * click does nothing.
     */
    final override fun onViewClicked(viewId: Int, view: View) {
        val viewModel = mViewModel
        viewModel?.let {
            viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                viewModel.startSync()
            }
        }
    }

    override fun executeBindings() {
        var lastSyncLastUpdateDate: String? = null
        var numberOfProductsText: String? = null
        var isSyncing = false
        var isSyncingBindingVisibility = false
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = mViewModel
        if (dirtyFlags and 0xfL != 0L) {
            // 0xd = 8 + 4 + 1: the syncing state is reread on its own change, on a new view model,
            // or on a full invalidation.
            if (dirtyFlags and 0xdL != 0L) {
                val viewModelIsSyncing: ObservableBoolean?
                viewModelIsSyncing = viewModel?.isSyncing
                updateRegistration(0, viewModelIsSyncing)
                // A null view model or field counts as not syncing, which shows the button and
                // hides the progress bar.
                isSyncing = viewModelIsSyncing?.get() ?: false
                isSyncingBindingVisibility = isSyncing.not()
            }
            // 0xe = 8 + 4 + 2 covers the last-sync texts.
            if (dirtyFlags and 0xeL != 0L) {
                val viewModelLastSync = viewModel?.lastSync
                updateRegistration(1, viewModelLastSync)
                val data = viewModelLastSync?.get()
                var lastSyncItemCount = 0
                // Without sync data both strings are still formatted, with a null date and a count
                // of 0; a count of 42 gives number_of_products formatted with 42.
                if (data != null) {
                    lastSyncLastUpdateDate = data.lastUpdateDate
                    lastSyncItemCount = data.itemCount
                }
                lastSyncLastUpdateDate = titleText.resources.getString(
                    R.string.last_update_date,
                    lastSyncLastUpdateDate
                )
                numberOfProductsText = valueText.resources.getString(
                    R.string.number_of_products,
                    lastSyncItemCount
                )
            }
        }
        if (dirtyFlags and 0xeL != 0L) {
            TextViewBindingAdapter.setText(titleText, lastSyncLastUpdateDate)
            TextViewBindingAdapter.setText(valueText, numberOfProductsText)
        }
        // Only a full invalidation attaches the click listener.
        if (dirtyFlags and 8L != 0L) {
            button.setOnClickListener(clickListener)
        }
        if (dirtyFlags and 0xdL != 0L) {
            // Exactly one of the two is visible at a time; the other is GONE and takes no space.
            button.visibility = if (isSyncingBindingVisibility) View.VISIBLE else View.GONE
            progressBar.visibility = if (isSyncing) View.VISIBLE else View.GONE
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, viewModel: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelIsSyncing(viewModel as ObservableBoolean?, fieldId)
            }
            1 -> {
                // The lastSync object is not needed here; only its bit is set.
                return onChangeViewModelLastSync(fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelIsSyncing(viewModel: ObservableBoolean?, id: Int): Boolean {
        // 0 is the id for "all properties"
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelLastSync(id: Int): Boolean {
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2
            }
            return true
        }
        return false
    }

    companion object {

        val SPARSE_INTS = SparseIntArray().apply {
            put(R.id.description, 5)
        }
    }
}
