/*
 * Shows the user's selected farms as removable chips above a searchable list of farms that can be
 * added. User actions from adapter taps, chip close icons, search text and the retry layout are
 * passed to SelectFarmViewModel. The screen is redrawn from three observed streams: the selected
 * farms, a loading flag and the farm result. Farms are fetched only when the view model holds no
 * result yet.
 */
package app.farm.select

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SelectFarmBinding
import app.ui.base.ActionCallback
import app.ui.base.BaseFragment
import com.google.android.material.chip.Chip
import dk.ixnefen.base.model.UIResult
import dk.ixnefen.core.model.farm.Farm
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.persistence.models.SelectedFarm
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Info -> select farms: the selected farms as chips (close removes one), a search field, and the
 * user's other farms (tap adds one). No connection shows the retry layout.
 */
class SelectFarmFragment : BaseFragment(), ActionCallback {

    private val viewModel: SelectFarmViewModel by viewModel()

    lateinit var binding: SelectFarmBinding

    /**
     * Created with the fragment, before any view exists; a tapped farm goes straight to the view
     * model.
     */
    private val adapter = FarmAdapter { viewModel.addFarm(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_farm, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The fragment itself is the retry handler, so a retry tap reaches onAction.
        binding.noInternetBinding.setHandler(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.farmsList.adapter = adapter
        // The saved query is restored before the watcher is attached, so restoring it does not
        // start a search.
        binding.searchEditText.setText(viewModel.query)
        binding.searchEditText.addTextChangedListener(SearchWatcher())
        binding.clearSearchButton.setOnClickListener { binding.searchEditText.setText("") }

        viewModel.selectedFarms.observe(viewLifecycleOwner) { showChips(it) }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.farms.observe(viewLifecycleOwner) { showFarms(it) }
        // A view model that already has a result, for example after the view is recreated, is not
        // reloaded.
        if (viewModel.farms.value == null) viewModel.loadFarms()
    }

    /** Retry from the no-connection layout. */
    override fun onAction() {
        viewModel.loadFarms()
        // Clearing the text runs the watcher, which calls searchFarms("") only if the stored query
        // was not already empty.
        binding.searchEditText.setText("")
    }

    private fun showFarms(result: UIResult<List<Farm>>) {
        val noInternet = result is UIResult.NoInternet
        binding.noInternetBinding.root.visibility = if (noInternet) View.VISIBLE else View.GONE
        // The search row and the chips give way to the retry layout.
        (binding.clearSearchButton.parent as View).visibility = if (noInternet) View.GONE else View.VISIBLE
        binding.chipGroup.visibility = if (noInternet) View.GONE else View.VISIBLE
        // Any result other than Success empties the adapter, so old farms do not stay in the list.
        adapter.farms = (result as? UIResult.Success)?.data.orEmpty()
        binding.farmsList.visibility = if (result is UIResult.Success) View.VISIBLE else View.GONE
        binding.emptyView.visibility = if (result is UIResult.Empty) View.VISIBLE else View.GONE
    }

    private fun showChips(farms: List<SelectedFarm>) {
        // Chips are rebuilt from scratch on every emission rather than compared with the old ones.
        binding.chipGroup.removeAllViews()
        farms.forEach { farm ->
            binding.chipGroup.addView(Chip(requireContext()).apply {
                text = farm.name
                isCloseIconVisible = true
                setOnCloseIconClickListener { viewModel.removeFarm(farm.farmId) }
            })
        }
    }

    private inner class SearchWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Trimming means "  abc " searches "abc", and text that is only spaces counts as empty
            // and hides the clear button.
            val term = s?.toString().orEmpty().trim()
            binding.clearSearchButton.visibility = if (term.isEmpty()) View.GONE else View.VISIBLE
            // Typing a trailing space trims to the same term, so no new search is started.
            if (term != viewModel.query) viewModel.searchFarms(term)
        }
    }
}
