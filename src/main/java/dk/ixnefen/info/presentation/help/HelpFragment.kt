/*
 * Shows the help layout inflated through data binding; the fragment keeps only that binding and
 * releases nothing extra.
 */
package dk.ixnefen.info.presentation.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.InfoBaseBinding
import dk.ixnefen.kemitjekapp.R
import app.ui.base.BaseFragment

class HelpFragment : BaseFragment() {

    private lateinit var binding: InfoBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The false flag leaves attaching the returned root to the container to the fragment
        // manager.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseResources() = Unit

}
