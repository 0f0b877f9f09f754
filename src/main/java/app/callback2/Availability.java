/*
 * A single-method callback that reports whether something is available right now.
 */
package app.callback2;

public interface Availability {
  boolean isAvailable();
}
