/*
 * Hosts a bottom navigation bar whose tabs each own a nav host fragment, and changes which tabs
 * show according to whether the farm selection view model reports any farms. onCreateView inflates
 * the layout and wraps the bar in a BottomNavController. onViewCreated then observes hasFarms: the
 * first emission for each view builds one nav host per graph, registers the selection, reselection
 * and back stack listeners, and applies any deep link from the activity intent. Later emissions
 * only re-root the controller and toggle menu items. The view also starts farm list collection and
 * may show a delayed new-features dialog.
 */
package dk.ixnefen.kemitjekapp.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.main.databinding.MainBottomNavBinding
import app.farm.selection.DialogShowRunnable
import app.farm.selection.FarmListCollector
import app.farm.selection.FarmSelectionViewModel
import app.farm.selection.NavigationBarObserver
import app.farm.selection.VersionDialogListener
import app.ui.base.BaseFragment
import app.permission.BackStackChangedListener
import app.permission.BottomNavController
import app.permission.NavItemReselectedListener
import app.permission.NavItemSelectedListener
import dk.ixnefen.kemitjekapp.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Holds the bottom nav bar for the scanning pages
 */
class MainFragment : BaseFragment() {

  private lateinit var binding: MainBottomNavBinding
  /**
   * Koin-provided ViewModel; its hasFarms drives the tab layout, and its scope runs the farm list
   * collector.
   */
  val viewModel: FarmSelectionViewModel by viewModel()

  /**
   * Order matters: positions 0 and 1 are the roots chosen by hasFarms, and each index also yields
   * a fragment tag through makeFragmentTag.
   */
  private val navigationGraphIds = listOf(
    R.navigation.paid_product_list_navigation, R.navigation.product_list_navigation,
    R.navigation.paid_scanner_navigation,
    R.navigation.scanner_navigation, R.navigation.info_navigation
  )

  /**
   * Set at the end of the one-time setup in the hasFarms observer, where it holds the selected
   * tab's controller; while it is null, the next emission runs that setup.
   */
  var navControllerLiveData: LiveData<NavController>? = null
  private lateinit var bottomNavViewDecorator: BottomNavController

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false)

    // Created anew for each view, so the controller works on the current binding's bar and
    // container.
    bottomNavViewDecorator = BottomNavController(binding.bottomNav, navigationGraphIds, R.id.navHostContainer)

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The next view runs the full setup again.
    navControllerLiveData = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.hasFarms.observe(viewLifecycleOwner) {
      // With farms the root is index 0 (paid product list); without farms it is index 1 (product
      // list).
      val navItemIndex = if (it) 0 else 1

      // Make the chosen graph the first fragment of the bottom navigation
      val decorator = bottomNavViewDecorator
      decorator.restoredTag = decorator.rootTag
      // A reselect is flagged only when the root tab actually changes, e.g. from index 1 to 0 once
      // farms appear.
      decorator.reselectPending = decorator.selectedIndex != navItemIndex
      decorator.selectedIndex = navItemIndex
      decorator.rootTag = decorator.makeFragmentTag(navItemIndex)
      decorator.defaultItemId = decorator.findOrAddNavHost(
        childFragmentManager,
        decorator.rootTag,
        decorator.navGraphIds[navItemIndex],
        decorator.containerId
      ).navController.graph.id

      // Runs once per view, because navControllerLiveData is assigned at the end of this block and
      // cleared in onDestroyView.
      if (navControllerLiveData == null) {
        (activity as AppCompatActivity).setSupportActionBar(this@MainFragment.view?.findViewById<Toolbar>(R.id.toolbar))
        // Clearing before inflating keeps the items from being added twice if the bar already
        // holds the menu.
        binding.bottomNav.menu.clear()
        binding.bottomNav.inflateMenu(R.menu.bottom_nav_menu)

        val fragmentManager = childFragmentManager
        val intent = requireActivity().intent

        // Create a nav host fragment per graph; only the first one stays attached
        val selectedNavController = MutableLiveData<NavController>()
        decorator.navGraphIds.forEachIndexed { index, navGraphId ->
          val fragmentTag = decorator.makeFragmentTag(index)
          val navHostFragment = decorator.findOrAddNavHost(
            fragmentManager, fragmentTag, navGraphId, decorator.containerId
          )
          val graphId = navHostFragment.navController.graph.id
          if (index == decorator.selectedIndex) {
            decorator.defaultItemId = graphId
          }
          // Graph ids are later compared with the bar's selected item id, so this map lets the
          // listeners turn a menu item into its fragment tag.
          decorator.tagsByItemId.put(graphId, fragmentTag)
          if (index == decorator.selectedIndex) {
            selectedNavController.value = navHostFragment.navController
            val transaction = fragmentManager.beginTransaction()
            transaction.attach(navHostFragment)
            transaction.setPrimaryNavigationFragment(navHostFragment)
            // commitNow applies each attach or detach at once, so later iterations and the tag
            // lookups after the loop see the updated fragment state.
            transaction.commitNow()
          } else {
            val transaction = fragmentManager.beginTransaction()
            transaction.detach(navHostFragment)
            transaction.commitNow()
          }
        }

        decorator.currentTag = decorator.tagsByItemId[decorator.navView.selectedItemId]
        decorator.rootTag = decorator.tagsByItemId[decorator.defaultItemId]
        // atRoot is true when the bar's selected item belongs to the root tab.
        decorator.atRoot = decorator.currentTag == decorator.rootTag

        decorator.navView.setOnItemSelectedListener(
          NavItemSelectedListener(decorator, fragmentManager, selectedNavController))
        decorator.navView.setOnNavigationItemReselectedListener(
          NavItemReselectedListener(decorator.tagsByItemId, fragmentManager))

        // Select the item whose graph handles the deep link of the intent
        decorator.navGraphIds.forEachIndexed { index, navGraphId ->
          val navHostFragment = decorator.findOrAddNavHost(
            fragmentManager, decorator.makeFragmentTag(index), navGraphId, decorator.containerId
          )
          // Every graph is offered the activity intent. A graph that handles it has its item
          // selected, unless that item is already selected. The listeners are registered above,
          // before this pass, so they handle that selection.
          if (navHostFragment.navController.handleDeepLink(intent) &&
            decorator.navView.selectedItemId != navHostFragment.navController.graph.id) {
            decorator.navView.selectedItemId = navHostFragment.navController.graph.id
          }
        }

        fragmentManager.addOnBackStackChangedListener(
          BackStackChangedListener(decorator, fragmentManager, selectedNavController))

        selectedNavController.observe(viewLifecycleOwner, NavigationBarObserver(this))

        // This selection comes after the deep link pass, so it decides which tab shows first.
        val defaultFirstPage = if(it) R.id.paid_scanner_navigation else R.id.scanner_navigation

        binding.bottomNav.selectedItemId = defaultFirstPage

        navControllerLiveData = selectedNavController
      }

      // Runs on every emission: paid tabs show only with farms, unpaid tabs only without farms,
      // and info always shows.
      binding.bottomNav.menu.findItem(R.id.paid_product_list_navigation).isVisible = it
      binding.bottomNav.menu.findItem(R.id.paid_scanner_navigation).isVisible = it
      binding.bottomNav.menu.findItem(R.id.product_list_navigation).isVisible = !it
      binding.bottomNav.menu.findItem(R.id.scanner_navigation).isVisible = !it
      binding.bottomNav.menu.findItem(R.id.info_navigation).isVisible = true
    }

    // Start collecting the farm list
    // Launched in viewModelScope with the ViewModel's handler, so collection follows the
    // ViewModel's lifetime rather than the view's, and each onViewCreated launches another
    // collector.
    viewModel.viewModelScope.launch(
      viewModel.exceptionHandler,
      block = FarmListCollector(viewModel)
    )

    // Show the new features dialog when this version's features have not been shown yet
    val newVersionToCheckFor = getString(R.string.new_features_version_number)
    val featureInfoRepository = viewModel.featureInfoRepository

    // The dialog is offered only when the resource version string is exactly 2.6 and differs from
    // the version number stored in the feature info preferences.
    if (newVersionToCheckFor == "2.6" &&
      newVersionToCheckFor != featureInfoRepository.preferenceManager.featureInfoVersionNumber()) {
      // dialog is null when the fragment has no activity, and it is still passed to the runnable.
      val dialog = activity?.let {
        val builder = AlertDialog.Builder(it)
        builder.setTitle(R.string.new_version_features_title)
          .setMessage(R.string.new_version_features_message)
          .setPositiveButton(android.R.string.ok, VersionDialogListener(this))
        // Create the AlertDialog object and return it
        builder.create()
      }

      // Posted on the root view, so the runnable runs on the main thread about one second after
      // this setup.
      binding.root.postDelayed(DialogShowRunnable(dialog), 1000L)
    }
  }

  companion object {
    const val INITIAL_INDEX = 0
  }
}
