/*
 * Gives a ViewModel data-binding Observable support, keeping callbacks in a PropertyChangeRegistry
 * made on first registration; notifyCallbacks tells them a property id changed.
 */
package app.ui.base

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

/** A [ViewModel] that supports [Observable] callbacks. */
public open class CallbackViewModel : ViewModel(), Observable {
    /**
     * Null until the first callback is added; remove and notify return early while it is null.
     */
    @Transient private var callbacks: PropertyChangeRegistry? = null

    public override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        // Locking only the creation keeps two threads from making separate registries and losing a
        // callback.
        synchronized(this) {
            if (callbacks == null) {
                callbacks = PropertyChangeRegistry()
            }
        }

        callbacks?.add(callback)
    }

    public override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        val registry = synchronized(this) {
            callbacks ?: return
        }
        registry.remove(callback)
    }

    /**
     *  Notifies the registered callbacks that the given property has changed
     */
    public fun notifyCallbacks(propertyId: Int) {

        val registry = synchronized(this) {
            callbacks ?: return
        }
        registry.notifyCallbacks(this, propertyId, null)

    }

}
