/*
 * Declares the single action that a button click triggers.
 */
package app.ui.base;

public interface ActionCallback {

  void onAction();
}
