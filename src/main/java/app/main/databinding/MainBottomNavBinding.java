/*
 * Abstract binding for a layout with bottom navigation and a fragment container. It exposes the
 * BottomNavigationView as bottomNav so callers can wire it to navigation.
 */
package app.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBottomNavBinding extends ViewDataBinding {
  // component
  public final BottomNavigationView bottomNav;

  public MainBottomNavBinding(Object bindingComponent, View root, int localFieldCount, BottomNavigationView bottomNav, FragmentContainerView navHostContainer) {
    super(bindingComponent, root, localFieldCount);
    this.bottomNav = bottomNav;
  }
}
