/*
 * Lets the user submit an unknown product with photos. It inflates a data-bound layout, binds the
 * view model and this fragment into it, and shows images in a spaced grid whose adapter supports
 * deletion. It also formats the input field as a phone number for the device's country. Three view
 * model LiveData streams (send state, validation feedback and the image list) are observed by
 * helper observers that receive this fragment. When a photo request returns OK, the image list is
 * replaced by the one path held by the photo manager and published again.
 */
package dk.ixnefen.scanner.presentation.products.send

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.databinding.SendProductBaseBinding
import app.product.send.ImageAdapter
import app.product.send.ImageDeleteListener
import app.product.send.ImagesObserver
import app.product.send.SendFeedbackObserver
import app.product.send.SendProductFragmentArgs
import app.product.send.SendProductViewModel
import app.product.send.SendStateObserver
import app.ui.base.BaseFragment
import app.shared.ui.base.decoration.GridSpacingItemDecoration
import dk.ixnefen.kemitjekapp.R
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class SendProductFragment : BaseFragment() {
    val viewModel: SendProductViewModel by viewModel()

    lateinit var binding: SendProductBaseBinding

    lateinit var adapter: ImageAdapter

    private val args: SendProductFragmentArgs by navArgs()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 10012 with RESULT_OK is handled. A cancelled or unrelated result
        // leaves the images as they were.
        if (requestCode == 10012 && resultCode == Activity.RESULT_OK) {
            // The new image path is taken from the view model, not from the result intent
            val path = viewModel.sendProductUseCase.photoManager.imagePath
            // Clearing first keeps at most one image: a list [a, b] becomes [c] after a new photo
            // c.
            viewModel.images.clear()
            viewModel.images.add(path)
            // Setting the value notifies observers even though the same list object is assigned
            // again, so ImagesObserver redraws the grid.
            viewModel.products.value = viewModel.images
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding and adapter are lateinit, so touching either before this method runs throws
        // UninitializedPropertyAccessException.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_send_product, container, false)
        // Tying bound LiveData to the view's lifecycle stops updates once onDestroyView has run.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.setFragment(this)

        adapter = ImageAdapter(ImageDeleteListener(this))
        binding.imagesList.addItemDecoration(
            GridSpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.spacing_8dp)
            )
        )
        binding.imagesList.adapter = adapter

        // Locale country is a region code such as DK, so numbers are formatted with that country's
        // pattern as the user types.
        binding.inputField.addTextChangedListener(PhoneNumberFormattingTextWatcher(Locale.getDefault().country))

        // Observers registered with viewLifecycleOwner are removed when the view is destroyed, so
        // recreating the view does not stack duplicate observers.
        viewModel.sendState.observe(viewLifecycleOwner, SendStateObserver(this))
        viewModel.validationState.observe(viewLifecycleOwner, SendFeedbackObserver(this))
        viewModel.products.observe(viewLifecycleOwner, ImagesObserver(this))

        // The view model can outlive the view, so the navigation argument is assigned again each
        // time the view is created.
        viewModel.productInfo = args.newProductInfo
        // Html.FROM_HTML_MODE_COMPACT needs API level 24 or higher.
        binding.productNotFoundDescription.text = Html.fromHtml(
            getString(R.string.send_product_description),
            Html.FROM_HTML_MODE_COMPACT
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val NO_SELECTION = 0
    }
}
