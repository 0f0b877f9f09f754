/*
 * An empty interface with no methods, usable only as a shared marker type.
 */
package app.contract;

public interface Payload {
}
