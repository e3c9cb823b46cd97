/*
 * Holds constants only. The view models pass them to notifyCallbacks to name the bound property
 * that changed.
 */
package dk.ixnefen.kemitjekapp;

/**
 * The data-binding property ids of the app's bound variables, as the data-binding compiler
 * generates them; the binding classes use the same numbers.
 */
public class BR {
  /**
   * In data binding, _all stands for every property at once.
   */
  public static final int _all = 0;

  public static final int fragment = 1;

  public static final int farm = 2;

  public static final int viewModel = 3;

  public static final int productFilter = 5;

  public static final int searchQuery = 8;

  public static final int termsViewModel = 9;
}
