/*
 * Declares a public class with no fields, methods or behavior.
 */
package app.database;

public class EmptyMarker {
}
