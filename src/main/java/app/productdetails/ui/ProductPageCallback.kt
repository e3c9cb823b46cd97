/*
 * Forwards each ViewPager2 page selection to the fragment as the adapter item at that position.
 */
package app.productdetails.ui

import androidx.viewpager2.widget.ViewPager2

class ProductPageCallback(val fragment: BaseProductDetailsFragment<*>) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.onItemSelected(fragment.adapter.items[position])
    }
}
