/*
 * Holds shared boxed defaults: a ratio of 2.6 and a count of 1.
 */
package app.common;

public final class Constants {
  public static final Double defaultRatio = 2.6;
  public static final Integer defaultCount = 1;
}
