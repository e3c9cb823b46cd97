/*
 * Binds one ProductDetails value onto a product card. The constructor maps seven view slots, and
 * init clears their tags and calls invalidateAll. setProductDetails and invalidateAll set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * same lock and, if bit 0x1 or 0x2 is set, copies the product's fields into the text views and
 * passes colorId to the status helpers. dirtyFlags is the only state shared between the setters
 * and the binding pass.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.core.scanner.common.setStatusColor
import app.core.scanner.common.setStatusText
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.details.ProductDetails

class ProductDetailsBinding private constructor(component: DataBindingComponent?, view: View, bindings : Array<Any?>)
    : ProductDetailsBaseBinding(component, view, 0
        , bindings[0] as CardView /* card */
        , bindings[5] as TextView /* card.nameText */
        , bindings[2] as TextView /* card.amountText */
        , bindings[4] as TextView /* card.statusText */
        , bindings[6] as ConstraintLayout /* card.selectableLayout */
        , bindings[1] as View  /* card.divider */
        , bindings[3] as TextView  /* card.priceText */
) {

    /**
     * The seven slots match indexes 0 to 6 of the primary constructor's casts, and viewIndexes
     * supplies index 6 for selectableLayout by its id.
     */
    constructor(component: DataBindingComponent?, view: View)
            : this(component, view, mapBindings(component, view, 7,null, viewIndexes)) {}

    /**
     * Bit 0x1 marks a new productDetails and bit 0x2 a full invalidation. The field starts at -1,
     * with all bits set, until init's invalidateAll overwrites it with 0x2. It is only read and
     * written inside synchronized(this).
     */
    var dirtyFlags : Long = -1

    init {
        // The tags are cleared once mapBindings has used them to find the views.
        card.tag = null
        nameText.tag = null
        amountText.tag = null
        statusText.tag = null
        divider.tag = null
        priceText.tag = null
        // Stores the binding on its root view under R.id.dataBinding so it can be looked up from
        // the view.
        view.setTag(R.id.dataBinding, this);

        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this){
            // This assigns rather than ORs, so a pending 0x1 bit is replaced, but 0x2 alone still
            // passes the 0x3 check in executeBindings.
            dirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun hasPendingBindings() : Boolean {
        synchronized(this){
            if(dirtyFlags != 0L){
                return true
            }
        }
        return false
    }

    override fun setProductDetails(productDetails: ProductDetails?) {
        this.productDetails = productDetails
        synchronized(this){
            dirtyFlags = dirtyFlags or 0x1
        }
        // Notifies property id 4, the same id that setVariable accepts.
        notifyPropertyChanged(4)
        requestRebind()
    }


    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 4 is the productDetails variable id, as setProductDetails notifies it.
        if (variableId == 4) {
            setProductDetails(variable as ProductDetails?)
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, reference: Any, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings(){
        var flags = 0L
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and requests a fresh rebind instead of being lost.
        synchronized(this){
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val productDetails =  productDetails
        var packageSize: Double = 0.00

        var unit: String? = null
        var offRegNoString: String? = null
        var productName: String? = null
        var colorId: Int? = null

        if((flags and 0x3L) != 0L){
            var offRegNo: String? = null
            if (productDetails != null) {
                productName = productDetails.productName
                offRegNo = productDetails.offRegNo

                colorId = productDetails.colorId

                packageSize = productDetails.packageSize

                unit = productDetails.unit
            }
            // This runs even when productDetails is null, with a null offRegNo as the format
            // argument.
            offRegNoString = statusText.resources.getString(R.string.reg_number_placeholder, offRegNo)
        }
        if((flags and 0x3L) != 0L) {
            // With no product, productName stays null and the view gets an empty string, and
            // packageSize stays 0.0, so nameText is hidden below.
            amountText.text = productName ?: ""

            // The amount is only shown for a non-zero package size
            nameText.visibility = if (packageSize != 0.0) View.VISIBLE else View.GONE
            // For example, packageSize 5.0 with unit "L" gives "5.0 L", and a null unit gives "5.0
            // " with a trailing space.
            if (packageSize != 0.0) {
                nameText.text = "$packageSize ${unit?: ""}"
            }

            TextViewBindingAdapter.setText(statusText, offRegNoString)
            // colorId is null here whenever productDetails is null.
            divider.setStatusColor(colorId)
            priceText.setStatusText(colorId)
        }
    }

    companion object {
        /**
         * Shared by all instances and filled once when the companion is initialized.
         */
        val viewIndexes = SparseIntArray()
        init {
            viewIndexes.put(R.id.selectableLayout,6)
        }
    }
}
