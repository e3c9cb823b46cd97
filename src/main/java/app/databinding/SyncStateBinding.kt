/*
 * Shows a sync status label and hosts an included layout bound as BaseActionBinding. Setting
 * syncState marks a bit, and executeBindings picks the label's fade and text from the state's
 * ordinal. It then runs the included binding's own pending work. Refresh, pending checks and the
 * lifecycle owner are passed on to the included binding so both stay in step.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.dialog.util.fadeIn
import app.dialog.util.fadeOut
import dk.ixnefen.kemitjekapp.BR
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.state.SyncState

class SyncStateBinding private constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View, fields: Array<Any?>) : SyncStateBaseBinding(bindingComponent, root, 1
        , fields[2] as BaseActionBinding
        ) {

    /**
     * Three slots: the root in 0, the label in 1, and the included layout in 2, as sIncludes
     * declares.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null))

    /**
     * Bits: 0x1 included binding changed, 0x2 syncState set, 0x4 full refresh.
     */
    var mDirtyFlags: Long = -1

    val mboundView0: androidx.constraintlayout.widget.ConstraintLayout
    val authStateText: TextView

    override fun setSyncState(variable: dk.ixnefen.scanner.presentation.model.state.SyncState?) {
            this.syncState = variable
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            // binding id of this variable
            notifyPropertyChanged(9)
            super.requestRebind()
        }
    init {
        this.mboundView0 = fields[0] as androidx.constraintlayout.widget.ConstraintLayout
        this.mboundView0.setTag(null)
        this.authStateText = fields[1] as TextView
        this.authStateText.setTag(null)
        // Marks the included binding as contained in this one, so it is driven by this binding's
        // rebinds.
        setContainedBinding(syncStateHolder)
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L
        }
        // Refreshes the included binding too, so its views are redrawn along with the label.
        syncStateHolder.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // Also reports pending work in the included binding, whose updates run through
        // executeBindingsOn at the end of executeBindings.
        if (syncStateHolder.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        syncStateHolder.setLifecycleOwner(lifecycleOwner)
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (9 == variableId) {
            setSyncState(variable as dk.ixnefen.scanner.presentation.model.state.SyncState?)
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeSyncStateHolder(`object` as BaseActionBinding?, fieldId)
            }
        }
        return false
    }
    private fun onChangeSyncStateHolder(SyncStateHolder: BaseActionBinding?, fieldId: Int): Boolean {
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

    override fun executeBindings() {
        var syncState: SyncState? = null
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
            // 0x6 matches a syncState change or a full refresh. A change in the included binding
            // alone (0x1) leaves the label untouched.
            if ((dirtyFlags and 0x6L) != 0L) {

                    syncState = this.syncState
            }
        if ((dirtyFlags and 0x6L) != 0L) {
            val view = authStateText
            // Ordinals 0–2 fade the label in with their own text. Ordinal 3 fades it out and
            // leaves the last text in place. With no state set yet, the label is left as it is.
            when (syncState?.ordinal) {
                0 -> {
                    view.fadeIn(false)
                    view.setText(R.string.syncing_state)
                }
                1 -> {
                    view.fadeIn(false)
                    view.setText(R.string.error)
                }
                2 -> {
                    view.fadeIn(false)
                    view.setText(R.string.success_state)
                }
                3 -> {
                    view.fadeOut(false)
                }
            }
        }
        // Runs after the label update, on every pass.
        executeBindingsOn(syncStateHolder)
    }

    companion object {
        private val sIncludes : ViewDataBinding.IncludedLayouts

            init{
                sIncludes = ViewDataBinding.IncludedLayouts(3)
                // The root's slot 0 includes layout_no_internet, whose binding goes in slot 2.
                sIncludes.setIncludes(0, arrayOf("layout_no_internet"),
                    intArrayOf(2), intArrayOf(R.layout.layout_no_internet))
            }

    }
}
