package app.tasks;

/**
 * Marker for a callback told of a successful result; it declares no methods.
 */
public interface SuccessCallback<T> {
}
