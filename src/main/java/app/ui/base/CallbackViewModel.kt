package app.ui.base

import l.k.h_2
import l.k.j
import l.p.c0

/** A [ViewModel] that supports [Observable] callbacks. */
public open class CallbackViewModel : c0(), h_2 {
    /**
     * Stays null until the first callback is added. The lock guards only the creation of the
     * registry.
     */
    @Transient private var callbacks: j? = null

    public override fun b(callback: h_2.a) {
        synchronized(this) {
            if (callbacks == null) {
                callbacks = j()
            }
        }

        callbacks?.b(callback)
    }

    public override fun c(callback: h_2.a) {
        val registry = synchronized(this) {
            // With no registry yet, nothing has been registered, so there is nothing to remove.
            callbacks ?: return
        }
        registry.g(callback)
    }

    /**
     *  Notifies the registered callbacks that the given property has changed
     */
    public fun notifyCallbacks(propertyId: Int) {

        val registry = synchronized(this) {
            // If nothing was ever registered, notifying does nothing.
            callbacks ?: return
        }
        registry.d(this, propertyId, null)

    }

}
