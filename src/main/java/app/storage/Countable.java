/*
 * Declares a single method that reports a count.
 */
package app.storage;

public interface Countable {

  int getCount();
}
