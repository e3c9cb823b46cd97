/*
 * Binds a Farm to a card layout. Each field that has data gets its text and is faded in, and each
 * field without data is faded out; the farm name goes to areaView. setFarm or invalidateAll sets a
 * dirty bit under the lock and asks for a rebind. executeBindings later takes and clears those
 * bits in one locked step, then writes the views. The views come from mapBindings, which fills a
 * ten-slot array that the constructors cast into typed fields.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.dialog.util.fadeIn
import app.dialog.util.fadeOut
import dk.ixnefen.core.model.farm.Farm
import dk.ixnefen.kemitjekapp.BR
import dk.ixnefen.kemitjekapp.R

/**
 * Slots 1 to 9 are passed to the superclass constructor, and slot 0 stays here as cardView.
 */
open class FarmCardBinding private constructor(
    component: DataBindingComponent?, root: View,
    bindings: Array<Any?>
) : FarmItemBinding(component, root, 0,
    bindings[6] as ConstraintLayout,
    bindings[3] as TextView,
    bindings[5] as TextView,
    bindings[8] as Flow,
    bindings[1] as TextView,
    bindings[7] as Flow,
    bindings[4] as TextView,
    bindings[2] as TextView,
    bindings[9] as ImageView) {

    /**
     * Bit 1 marks a changed farm and bit 2 a full invalidation. The starting -1 is replaced by 2
     * when init calls invalidateAll.
     */
    var dirtyFlags: Long = -1

    val cardView: CardView = bindings[0] as CardView

    /**
     * mapBindings finds views by their binding tags, and finds untagged views by id through
     * SPARSE_INTS.
     */
    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, SPARSE_INTS))

    /**
     * Clears the binding tags the layout put on the views, registers this binding on the root so
     * it can be looked up from the view, and queues the first full bind.
     */
    init {
        nameView.tag = null
        numberView.tag = null
        areaView.tag = null
        ownerView.tag = null
        yearView.tag = null
        cardView.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Only records the farm and marks bit 1; the views change when the requested rebind runs
     * executeBindings.
     */
    override fun setFarm(farm: Farm?) {
        mFarm = farm
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        // property id of the farm variable
        notifyPropertyChanged(BR.farm)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        val farmName: String?
        val builder = StringBuilder()
        val addresses: String
        val postalCodeBuilder = StringBuilder()
        val postalCode: String
        // Reading and clearing the bits under the lock keeps any bit set during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val farm = mFarm
        if (dirtyFlags and 0x3L != 0L && farm != null) {
            farmName = farm.name
        } else {
            farmName = null
        }
        if (dirtyFlags and 0x3L != 0L) {
            // Without a farm only the area view is bound.
            if (farm == null) {
                TextViewBindingAdapter.setText(areaView, farmName)
                return
            }
            // Lines are joined with single spaces and then trimmed, so an empty first line leaves
            // no leading space: null, "B", "C" builds " B C", which becomes "B C".
            if (!farm.address1.isNullOrEmpty()) {
                builder.append(farm.address1)
            }
            if (!farm.address2.isNullOrEmpty()) {
                builder.append(' ').append(farm.address2)
            }
            if (!farm.address3.isNullOrEmpty()) {
                builder.append(' ').append(farm.address3)
            }
            if (builder.isNotEmpty()) {
                addresses = builder.toString().trim()
                nameView.text = addresses
                nameView.fadeIn(false)
            } else {
                // Missing data is passed to fadeOut instead of being given empty text; a card
                // bound again to a farm that has it fades the view back in.
                nameView.fadeOut(false)
            }

            if (!farm.cvr.isNullOrEmpty()) {
                numberView.text = numberView.context.getString(R.string.cvr_var, farm.cvr)
                numberView.fadeIn(false)
            } else {
                numberView.fadeOut(false)
            }

            // This runs whether or not the other fields are present, so a null name sets null text
            // on areaView.
            TextViewBindingAdapter.setText(areaView, farmName)

            // A district is shown only after a postal code: "1234" and "North" give "1234 North",
            // while a district without a code fades the view out.
            if (!farm.postalcode.isNullOrEmpty()) {
                postalCodeBuilder.append(farm.postalcode)
                if (!farm.postalDistrict.isNullOrEmpty()) {
                    postalCodeBuilder.append(' ').append(farm.postalDistrict)
                }
                postalCode = postalCodeBuilder.toString()
                ownerView.text = postalCode
                ownerView.fadeIn(false)
            } else {
                ownerView.fadeOut(false)
            }
            if (!farm.telephoneNo.isNullOrEmpty()) {
                yearView.text = yearView.context.getString(R.string.tel_var, farm.telephoneNo)
                yearView.fadeIn(false)
            } else {
                yearView.fadeOut(false)
            }
        }
    }

    /**
     * Returns false for any other id, so the caller knows this binding has no such variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BR.farm) return false
        setFarm(variable as Farm?)
        return true
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * This binding registers no observable fields, so there is no change to handle here.
     */
    override fun onFieldChange(localFieldId: Int, viewModel: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {

        /**
         * Slots 6 to 9 hold views found by these ids rather than by binding tags, matching the
         * indices cast in the constructor.
         */
        val SPARSE_INTS = SparseIntArray().apply {
            put(R.id.content, 6)
            put(R.id.farmNameFlow, 7)
            put(R.id.farmDetailsFlow, 8)
            put(R.id.ic_plus, 9)
        }
    }
}
