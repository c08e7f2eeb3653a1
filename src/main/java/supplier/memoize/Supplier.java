package supplier.memoize;

/**
 * Gives a value of type T; the memoizing suppliers wrap one such delegate.
 */
public interface Supplier<T> {
    /**
     * The memoizers call this until one call returns without throwing, then never again.
     */
    T get();
}
