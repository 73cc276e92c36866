package app.helper;

import viewhelper.ViewHelper;

/**
 * A generic interface for providing a helper of type {@link ViewHelper}.
 *
 * @param <T> A type that extends {@link ViewHelper}, representing the specific helper class.
 */
public interface HelperProvider<T extends ViewHelper> {
    /**
     * Retrieves an instance of the helper class.
     *
     * @return An instance of type {@link T}, which is a subtype of {@link ViewHelper}.
     */
    T getHelper();
}
