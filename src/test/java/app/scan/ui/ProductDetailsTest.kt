/*
 * Opens the free details screen as the history page does and checks paging, the external link,
 * deletion and the exemption text. Scans are saved straight through ProductLookupRepository:
 * fetchProductsByCode must return exactly one product per code, and updateProductDetails stores
 * it. openDetails then navigates to the details destination with a ShortProductInfo built from
 * that product and isProductList true, and returns the pager once the fragment shows. The first
 * test expects the chosen product at index 1 of two, follows its link and deletes it; the second
 * checks the formatted exemption text.
 */
package app.scan.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.product.lookup.ProductLookupRepository
import app.scan.ui.ScannerScreens.history
import app.scan.ui.ScannerScreens.koin
import app.scan.ui.ScannerScreens.shownScreen
import app.scan.ui.ScannerScreens.until
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import dk.ixnefen.scanner.presentation.model.details.ProductDetails
import dk.ixnefen.scanner.presentation.products.details.free.ui.ProductDetailsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * Details opened from the history page through the history in its order, starting on the chosen
 * product; the link opens the product's page and delete removes the scan from the history.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest : SignedInScannerTest() {

    /** Opens the details of a scanned [product] as the history page does; returns the pager. */
    private fun ScannerHostActivity.openDetails(product: ProductDetails): ViewPager2 {
        // productHashCode goes in as productHash; the other fields keep their names.
        NavHostFragment.findNavController(host).navigate(R.id.productDetailsFragment, Bundle().apply {
            putSerializable("product", ShortProductInfo(productId = product.productId, offRegNo = product.offRegNo,
                packageSize = product.packageSize, eAN13Code = product.eAN13Code, productHash = product.productHashCode))
            // True opens a pager over the whole history rather than a single product.
            putBoolean("isProductList", true)
        })
        until { shownScreen() is ProductDetailsFragment }
        return shownScreen()!!.requireView().findViewById<ViewPager2>(R.id.pager)!!
    }

    @Test
    fun historyPagerOpensOnTheChosenProductLinksToItsPageAndDeletesIt() {
        // Two scans saved the way the scanner saves them: 101 (Svampemiddel), 102 (Ukrudtsmiddel).
        val lookup = koin<ProductLookupRepository>()
        // runBlocking drives the repository's suspending calls; single() fails the test if a code
        // matches zero or several products.
        val scanned = runBlocking {
            // Saved as 102 then 101, so the order checked below comes from the history's sort, not
            // from insertion.
            listOf("5701234001027", "5701234001010").map { lookup.fetchProductsByCode(it).single().also { p -> lookup.updateProductDetails(p) } }
        }
        // The chosen product is picked by id, not by position.
        val chosen = scanned.first { it.productId == 102 }

        val activity = ScannerScreens.launch(R.navigation.scanner_navigation).get()
        val pager = activity.openDetails(chosen)
        val details = activity.shownScreen() as ProductDetailsFragment
        val pages = pager.getChildAt(0) as RecyclerView
        // The history's default order is by product group: Svampemiddel before Ukrudtsmiddel.
        until { pager.adapter?.itemCount == 2 && pager.currentItem == 1 && pages.findViewHolderForAdapterPosition(1) != null }
        // The toolbar title is the status_review string for the chosen product.
        assertEquals(activity.getString(R.string.status_review), activity.shownTitle)

        // The page's showDetails control opens the product's page outside the app.
        pages.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.showDetails)!!.performClick()
        ScannerScreens.idle()
        // The link leaves the app as a started activity, which the shadow records.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The link's path ends in the chosen product's id.
        assertEquals(Uri.parse("https://registry.example/product/102"), opened.data)

        // Delete goes straight through the menu handler with a fake item.
        details.onOptionsItemSelected(RoboMenuItem(R.id.delete))
        // The pager shrinks to one page.
        until { pager.adapter?.itemCount == 1 }
        // Only 101 remains, so delete removed the shown product, not the first one.
        assertEquals(listOf(101), history().map { it.productId })
    }

    @Test
    fun anExemptionShowsItsStartAndEndDates() {
        val lookup = koin<ProductLookupRepository>()
        // This code's product carries an exemption period.
        val product = runBlocking { lookup.fetchProductsByCode("5701234001034").single().also { lookup.updateProductDetails(it) } }
        val activity = ScannerScreens.launch(R.navigation.scanner_navigation).get()
        val pages = activity.openDetails(product).getChildAt(0) as RecyclerView
        // Waits until page 0 is bound.
        until { pages.findViewHolderForAdapterPosition(0) != null }
        val page = pages.findViewHolderForAdapterPosition(0)!!.itemView
        // The page shows the exemption's start and end as day-month-year dates through the
        // details_exemption format.
        assertEquals(activity.getString(R.string.details_exemption, "01-04-2024", "31-08-2024"),
            page.findViewById<TextView>(R.id.productDetails)!!.text.toString())
    }
}
