/*
 * Shows the disclaimer screen. The layout is inflated with data binding and receives this fragment
 * as its variable. Once the view exists, the layout's toolbar becomes the activity's action bar
 * and is given the welcome title.
 */
package dk.ixnefen.login.presentation.disclaimer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import dk.ixnefen.kemitjekapp.R
import app.login.binding.DisclaimerBinding
import app.login.nav.LoginNavigator
import app.ui.base.BaseFragment
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

internal class DisclaimerFragment : BaseFragment() {
    lateinit var binding: DisclaimerBinding

    /**
     * Resolved from Koin on first access. SYNCHRONIZED locks that first resolution so concurrent
     * callers get one instance.
     */
    val loginNavigator by inject<LoginNavigator>(mode= LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_disclaimer, container, false
        )
        // Lets layout expressions call this fragment's members.
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        requireView().findViewById<Toolbar>(R.id.toolbar)!!.title = getString(R.string.welcome_title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
