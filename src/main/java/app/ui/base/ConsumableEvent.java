/*
 * Wraps a value so it can be taken once: the first getContentIfNotHandled call returns it, and
 * later calls return null.
 */
package app.ui.base;

public class ConsumableEvent<T> {

  public final T content;
  public boolean consumed = false;

  public ConsumableEvent(T content) {
    this.content = content;
  }

  public final T getContentIfNotHandled() {
    if (consumed) {
      return null;
    }
    consumed = true;
    return content;
  }
}
