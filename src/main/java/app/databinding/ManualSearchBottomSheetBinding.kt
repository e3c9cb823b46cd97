/*
 * Binds a manual product search bottom sheet to a SearchProductsViewModel and a
 * ManualSearchFragment. Setters and observable callbacks only OR bits into mDirtyFlags and request
 * a rebind. executeBindings later reads and clears those bits and updates only the views whose
 * bits are set. The query field is two-way: a text watcher writes typed text into the view model,
 * and a searchQuery change flows back into the field. Clicks on the submit button and the help
 * line come back through onItemClick, which calls into the fragment.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.dialog.util.hideAnimated
import app.dialog.util.showAnimated
import app.scan.manual.ManualSearchFragment
import app.scan.manual.SearchProductsViewModel
import dk.ixnefen.kemitjekapp.BR
import dk.ixnefen.kemitjekapp.R

class ManualSearchBottomSheetBinding private constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View, fields: Array<Any?>) : ProductsBinding(bindingComponent, root, 2
        , fields[8] as android.widget.TextView
        , fields[4] as android.widget.TextView
        , fields[7] as android.widget.TextView
        , fields[6] as android.widget.LinearLayout
        , fields[0] as androidx.coordinatorlayout.widget.CoordinatorLayout
        , fields[5] as androidx.recyclerview.widget.RecyclerView
        , fields[3] as com.google.android.material.button.MaterialButton
        , fields[2] as android.widget.EditText
        , fields[1] as android.widget.TextView
        ), app.ui.click.ItemClickHandler.BindingContract  {

    /**
     * Asks the library for an array of 9 view slots. Views carrying binding tags fill slots 0–3
     * and the ids in sViewsWithIds fill slots 4–8, matching the casts in the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    /**
     * Bit set of pending updates, guarded by synchronized(this): 0x1 view model replaced or fully
     * changed, 0x2 searchEnabled changed, 0x4 stockModel set, 0x8 searchQuery changed, 0x10 full
     * refresh. It starts at -1 (all bits set), then init overwrites it through invalidateAll.
     */
    var mDirtyFlags: Long = -1
    /**
     * Reverse half of the two-way query binding, installed on the query field during the
     * full-refresh pass. It copies the current text into searchQuery and does nothing while no
     * view model is set.
     */
    val mStockModelSearchQueryAttrChanged = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1)
            val model = stockFilterModel
            val modelJavaLangObjectNull = (model != null)

            if (modelJavaLangObjectNull) {
                model?.searchQuery = callbackArg_0
            }
        }
    }
    // Item Callbacks
    val mCallback2: app.ui.click.ItemClickHandler
    val mCallback3: app.ui.click.ItemClickHandler

    /**
     * The JVM name putStockModel keeps this property's setter from clashing with the setStockModel
     * override below, which has the same signature.
     */
    @set:JvmName("putStockModel")
    var stockModel: ManualSearchFragment? = null
        set(variable) {
            field = variable
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            // binding id of this variable
            notifyPropertyChanged(1)
            super.requestRebind()
        }
    @set:JvmName("putStockFilterModel")
    var stockFilterModel: SearchProductsViewModel? = null
        set(variable) {
            // Moves observation slot 0 to the new view model, so its property changes reach
            // onFieldChange with localFieldId 0.
            updateRegistration(0, variable)
            field = variable
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            // binding id of this variable
            notifyPropertyChanged(3)
            super.requestRebind()
        }
    override fun setStockModel(manualSearchFragment: ManualSearchFragment?) {
        stockModel = manualSearchFragment
    }

    override fun setFilterModel(searchProductsViewModel: SearchProductsViewModel?) {
        stockFilterModel = searchProductsViewModel
    }

    // The views the bindings reach: the root, the query field, the search button and the help line.
    private val mboundView0 get() = manualSearchBottomSheet
    private val mboundView1 get() = searchQuery
    private val mboundView2 get() = submitButton
    private val descriptionForSearch get() = hintView

    /**
     * Clears the binding tags on the bound views, tags the root with this binding, and builds the
     * two click callbacks. It then calls invalidateAll so that the first executeBindings runs
     * every branch. The callback ids 2 and 1 are the cases onItemClick switches on.
     */
    init {
        this.descriptionForSearch.setTag(null)
        this.mboundView0.setTag(null)
        this.mboundView2.setTag(null)
        this.mboundView1.setTag(null)
        setRootTag(root)
        mCallback2 = app.ui.click.ItemClickHandler(this, 2)
        mCallback3 = app.ui.click.ItemClickHandler(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in: 0x10 alone is enough, since every
                // mask in executeBindings includes 0x10.
                mDirtyFlags = 0x10L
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

    /**
     * Returns false for any id other than 3 or 1, so a caller can tell this binding does not take
     * that variable.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (3 == variableId) {
            stockFilterModel = variable as SearchProductsViewModel?
        }
        else if (1 == variableId) {
            stockModel = variable as ManualSearchFragment?
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    /**
     * Slot 0 is the view model registered in its setter, and slot 1 is its searchEnabled
     * observable registered in executeBindings. Returning true tells the library a rebind is
     * needed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeStockFilterModel(`object` as SearchProductsViewModel?, fieldId)
            }
            1 -> {
                return onChangeStockModelSearchEnabled(`object` as androidx.databinding.ObservableBoolean?, fieldId)
            }
        }
        return false
    }
    private fun onChangeStockFilterModel(StockFilterModel: SearchProductsViewModel?, fieldId: Int): Boolean {
        when (fieldId) {
            // BR._all
            BR._all -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            // the bound search query property
            BR.searchQuery -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeStockModelSearchEnabled(StockModelSearchEnabled: androidx.databinding.ObservableBoolean?, fieldId: Int): Boolean {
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

    override fun executeBindings() {
        var stockModelSearchEnabledGet: Boolean = false
        var stockFilterModelSearchQuery: String? = null
        var stockModelSearchEnabled: ObservableBoolean? = null

        val dirtyFlags: Long
        // Snapshots and clears the bits in one locked step, so a change arriving while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val stockFilterModel = this.stockFilterModel
            // 0x1b is 0x10|0x8|0x2|0x1, every change that needs a value from the view model.
            // Example: if the model notifies BR.searchQuery, only 0x8 is raised. Then 0x19 matches
            // and the query is re-read, while 0x13 does not, so searchEnabled is neither re-read
            // nor re-registered.
            if ((dirtyFlags and 0x1bL) != 0L) {

                if ((dirtyFlags and 0x19L) != 0L && stockFilterModel != null) {
                        stockFilterModelSearchQuery = stockFilterModel.searchQuery
                }
                if ((dirtyFlags and 0x13L) != 0L) {

                        if (stockFilterModel != null) {
                                stockModelSearchEnabled = stockFilterModel.searchEnabled
                        }
                        // Re-registers slot 1 on each pass, so observation follows whatever
                        // searchEnabled object the current view model holds. With no view model
                        // the slot gets null and the button below is disabled.
                        updateRegistration(1, stockModelSearchEnabled)

                        stockModelSearchEnabledGet = if (stockModelSearchEnabled != null) stockModelSearchEnabled.get() else false
                }
        }
        if ((dirtyFlags and 0x13L) != 0L) {

            this.mboundView2.setEnabled(stockModelSearchEnabledGet)
        }

        if ((dirtyFlags and 0x10L) != 0L) {

            // Listeners are attached only on a full refresh (0x10), so they are set once rather
            // than on every change.
            this.mboundView2.setOnClickListener(mCallback2)
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mStockModelSearchQueryAttrChanged)
            this.descriptionForSearch.setOnClickListener(mCallback3)
        }
        if ((dirtyFlags and 0x19L) != 0L) {

            // TextViewBindingAdapter.setText returns without touching the field when the text is
            // unchanged. This keeps text written back by the watcher from resetting the input.
            TextViewBindingAdapter.setText(this.mboundView1, stockFilterModelSearchQuery)
        }
    }

    /**
     * Callback ids match those passed when building mCallback3 (1, on the help line) and
     * mCallback2 (2, on the submit button). Both cases read stockModel at click time and do
     * nothing if it is unset.
     */
    override fun onItemClick(callbackId: Int, arg0: View?) {
        when(callbackId) {
            1 ->{
                val stockModel1 = stockModel
                if (stockModel1 != null) {
                    // toggles the description of the manual search sheet
                    if (stockModel1.binding.manualSearchBottomSheet.description.visibility == View.VISIBLE) {
                        stockModel1.binding.manualSearchBottomSheet.description.hideAnimated()
                    } else {
                        stockModel1.binding.manualSearchBottomSheet.description.showAnimated()
                    }
                }
            }
            2 ->{
                val stockModel2 = stockModel
                if (stockModel2 != null) {
                    stockModel2.submitManualSearch()
                }
            }
        }
    }

    companion object {
        /**
         * Maps plain view ids to their slots in the mapBindings array, for views that take no
         * binding expressions.
         */
        @JvmField val sViewsWithIds : SparseIntArray

            init{
                sViewsWithIds = SparseIntArray()
                sViewsWithIds.put(R.id.description, 4)
                sViewsWithIds.put(R.id.productList, 5)
                sViewsWithIds.put(R.id.errorView, 6)
                sViewsWithIds.put(R.id.errorText, 7)
                sViewsWithIds.put(R.id.actionButton, 8)
            }
    }
}
