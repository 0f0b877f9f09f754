package app.net.api;

/**
 * Empty class with no fields or methods.
 */
public class OfflineMessageHelper {
}
