/*
 * Declares an empty public class without any fields, methods or behavior.
 */
package app.net.api;

public class ReservedStubS {
}
