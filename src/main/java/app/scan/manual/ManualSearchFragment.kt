/*
 * Base fragment for a screen that combines a camera barcode scanner with a manual search bottom
 * sheet and a barcode results bottom sheet. onViewCreated resets the view model's search state,
 * builds the scanner, handles the camera permission, observes the view model's live data, and
 * wires both sheets, their adapters and the back button. A scanned barcode or a typed query sets
 * scanState to SEARCHING and launches a search task on viewModelScope, unless the value is already
 * in scannedRegNos. Subclasses supply the view model and react to found products, while onResume
 * and onPause start and stop the scanner.
 */
package app.scan.manual

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.databinding.BarcodeScannerBaseBinding
import app.dialog.util.hideKeyboard
import app.error.banner.ErrorBanner
import app.permission.PermissionRequestHandler
import app.scan.barcode.BarcodeScanner
import app.scan.barcode.ScannerManager
import app.scanner.sheet.search.ProductAdapter
import app.ui.base.BaseFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.NewProductInfo
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import dk.ixnefen.scanner.presentation.model.state.ScanState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import runtimepermissions.RuntimePermissions

abstract class ManualSearchFragment : BaseFragment() {

    /**
     * Set in onCreateView, and the layout's viewModel variable is this fragment.
     */
    lateinit var binding: BarcodeScannerBaseBinding

    /**
     * Assigned in onViewCreated, so onResume and the other scanner calls rely on the view having
     * been created first.
     */
    lateinit var scannerManager: ScannerManager

    abstract val viewModel: SearchProductsViewModel

    /**
     * Set by BarcodeResultHandler while a barcode is handled, and cleared by ScannerRestartAction
     * or on an invalid barcode.
     */
    var isBarcodeBusy = false

    var isScanEnabled = true
    var isManualEnabled = true

    lateinit var manualSearchBottomSheetBehavior: BottomSheetBehavior<View>
    lateinit var barcodeSearchBottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * The first banner sits in the main layout; the second sits in the manual search sheet and
     * uses that sheet's title view as its action text.
     */
    lateinit var errorViewController: ErrorBanner
    lateinit var barcodeErrorController: ErrorBanner

    /**
     * The manual adapter passes 0 to ProductDetailsCallback and the barcode adapter passes 1.
     */
    lateinit var manualSearchAdapter: ProductAdapter
    lateinit var barcodeSearchAdapter: ProductAdapter

    /**
     * Starts disabled and is disabled again in onViewCreated. While enabled, it collapses an
     * expanded manual sheet first, otherwise an expanded barcode sheet, and does nothing when
     * neither sheet is expanded.
     */
    val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            when {
                manualSearchBottomSheetBehavior.state == STATE_EXPANDED -> {
                    toggleManualSearchSheet()
                }
                barcodeSearchBottomSheetBehavior.state == STATE_EXPANDED -> {
                    barcodeSearchBottomSheetBehavior.state = STATE_COLLAPSED
                }
            }
        }
    }

    /**
     * The keyboard is hidden even when searchEnabled is false. A query already in scannedRegNos
     * gives NOT_FOUND_REG_NO without launching SearchByRegNoTask.
     */
    fun submitManualSearch() {
        binding.root.hideKeyboard()

        val vm = viewModel

        if (vm.searchEnabled.get()) {
            val query = vm.searchQuery
            vm.scanState.value = ScanState.SEARCHING

            if(vm.scannedRegNos.contains(query).not()){

                vm.viewModelScope.launch(vm.exceptionHandler, block = { SearchByRegNoTask(vm, query).execute() })
            } else {
                vm.scanState.value = ScanState.NOT_FOUND_REG_NO
            }
        }
    }

    lateinit var flashButton: View

    /**
     * Replaces the first menu item's action view with an inflated item_menu view whose clicks go
     * to SearchClickListener.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_manual_input, menu)
        activity?.let {
            val layoutInflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            flashButton = layoutInflater.inflate(R.layout.item_menu, null)
            flashButton.setOnClickListener(SearchClickListener(this))
        }
        // menu_manual_input must contain at least one item for getItem(0).
        val item = menu.getItem(0)
        item.actionView = flashButton
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The manual search sheet gets this fragment as its stock model and the view model as its
        // filter model.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scanner, container, false)
        binding.also {
            it.viewModel = this
            with(it.manualSearchBottomSheet) {
                setStockModel(this@ManualSearchFragment)
                setFilterModel(viewModel)
            }
        }
        return binding.root
    }

    override fun releaseResources() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // Clears the query, the seen registration numbers and the result list, so each new
            // view starts in SCANNING with no earlier results.
            searchQuery = ""

            scannedRegNos.clear()
            scanState.value = ScanState.SCANNING

            productListLiveData.value = arrayListOf()
        }
        backPressCallback.isEnabled = false

        val barcodeScanner = BarcodeScanner(binding, activity)
        scannerManager = barcodeScanner
        barcodeScanner.setupZoom()

        activity?.run {
            // Whether the permission is already held or granted later, ScannerRestartAction
            // installs the result listener; a denial shows a toast.
            val onGranted = ScannerRestartAction(this@ManualSearchFragment)
            val onDenied = PermissionDeniedAction(this)
            // Request the camera permission only when it is not granted yet
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                RuntimePermissions.check(this, arrayOf(Manifest.permission.CAMERA), PermissionRequestHandler(onGranted, onDenied))
            } else {
                onGranted.invoke()
            }
        }


        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed while
        // the fragment lives on.
        viewModel.scanState.observe(viewLifecycleOwner, ScanStateObserver(this))
        viewModel.shortProductInfoLiveData.observe(viewLifecycleOwner, ShortProductInfoObserver(this))
        viewModel.productListLiveData.observe(viewLifecycleOwner, ManualResultsObserver(this))
        viewModel.productDetailsLiveData.observe(viewLifecycleOwner, BarcodeResultsObserver(this))

        with(binding) {
            errorViewController = ErrorBanner(errorView, errorText, actionText, lifecycleScope)
            barcodeErrorController = ErrorBanner(manualSearchBottomSheet.errorView, manualSearchBottomSheet.errorText, manualSearchBottomSheet.titleView, lifecycleScope)
        }
        // Sheet callbacks receive this fragment, so they can act on its scanner and flags as the
        // sheet state changes.
        manualSearchBottomSheetBehavior = BottomSheetBehavior.from(binding.manualSearchBottomSheet.manualSearchBottomSheet).apply {
            addBottomSheetCallback(SearchSheetCallback(this@ManualSearchFragment))
        }
        with(binding.manualSearchBottomSheet) {
            searchQuery.setOnEditorActionListener(SearchEditorActionListener(this@ManualSearchFragment))
        }
        barcodeSearchBottomSheetBehavior = BottomSheetBehavior.from(binding.barcodeSearchBottomSheet.barcodeSearchBottomSheet).apply {
            addBottomSheetCallback(ScannerSheetCallback(this@ManualSearchFragment))
        }
        manualSearchAdapter = ProductAdapter(ProductDetailsCallback(0, this))
        binding.manualSearchBottomSheet.productList.adapter = manualSearchAdapter
        barcodeSearchAdapter = ProductAdapter(ProductDetailsCallback(1, this))
        binding.barcodeSearchBottomSheet.barcodeSearchList.adapter = barcodeSearchAdapter
        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        setHasOptionsMenu(true)

        // The review dialog appears only when inAppReviewManager asks for it and an activity is
        // attached. OK requests the review, Cancel resets the review state, and cancelable(false)
        // leaves those two buttons as the only way out.
        if(viewModel.inAppReviewManager.shouldRequestReview().not()) return

        val activity = activity ?: return

        val dialog = MaterialDialog(activity).apply {
            title(R.string.in_app_review_title)
            message(R.string.in_app_review_message)
            positiveButton(android.R.string.ok) {
                viewModel.inAppReviewManager.requestReview(activity)
            }
            negativeButton(android.R.string.cancel) {
                viewModel.inAppReviewManager.resetReviewState()
            }
            cancelable(false)
        }
        dialog.show()
    }

    /**
     * The flash button's activated state is read from isScanning after pause() has run.
     */
    fun updateFlashState() {
        scannerManager.pause()
        flashButton.isActivated = scannerManager.isScanning
    }

    abstract fun onShortProductFound(shortProductInfo: ShortProductInfo)
    abstract fun onNewProductFound(newProductInfo: NewProductInfo)

    /**
     * If the scanner is running, it is paused and the flash button is refreshed first; stop() is
     * called in every case.
     */
    fun pauseScanner() {
        if (scannerManager.isScanning) {
            updateFlashState()
        }
        scannerManager.stop()
    }

    /**
     * Expanded: hide the keyboard, wait 100 ms on lifecycleScope, then collapse. Collapsed or
     * hidden: pause the scanner and expand. Any other state, such as dragging or settling:
     * collapse.
     */
    fun toggleManualSearchSheet() {
        when (manualSearchBottomSheetBehavior.state) {
            STATE_EXPANDED      -> {
                lifecycleScope.launch {
                    binding.root.hideKeyboard()
                    delay(100)
                    manualSearchBottomSheetBehavior.state = STATE_COLLAPSED
                }
            }
            STATE_COLLAPSED,
            STATE_HIDDEN        -> {
                pauseScanner()
                manualSearchBottomSheetBehavior.state = STATE_EXPANDED
            }
            else                -> {
                manualSearchBottomSheetBehavior.state = STATE_COLLAPSED
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check lets the fragment be destroyed even if onViewCreated never
        // assigned the scanner.
        if (::scannerManager.isInitialized) {
            scannerManager.release()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // releaseResources does nothing here, and subclasses may override it to free view-bound
        // resources.
        releaseResources()
    }

    override fun onPause() {
        super.onPause()
        pauseScanner()
    }

    override fun onResume() {
        super.onResume()
        scannerManager.start()
    }

    companion object {

        const val DEFAULT_MODE = 0

    }
}
