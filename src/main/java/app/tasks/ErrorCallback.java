package app.tasks;

/**
 * Marker for a callback told of a failure; it declares no methods.
 */
public interface ErrorCallback {
}
