package app.ui.base

import androidx.fragment.app.Fragment

/**
 * Fragment that calls [releaseResources] when its view is destroyed, so subclasses
 * can drop what they hold for the view.
 */

open class BaseFragment : Fragment() {

    open fun releaseResources() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // This is called after super, when the view is already destroyed.
        releaseResources()
    }

}
