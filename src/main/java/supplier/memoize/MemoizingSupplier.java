package supplier.memoize;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class MemoizingSupplier<T> implements Supplier<T> {
    public volatile Supplier<T> delegate;
    public volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    @NullableDecl
    public T value;

    /**
     * A null delegate fails here, at construction, with a NullPointerException from throw null,
     * instead of on the first get().
     */
    public MemoizingSupplier(Supplier<T> delegate) {
        if (delegate == null) {
            throw null;
        }
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // The delegate runs at most once, under the lock; if it throws, initialized
                    // stays false and the next get() calls it again.
                    T t = delegate.get();
                    value = t;
                    // The volatile write comes after value is set, so any thread that reads
                    // initialized as true also sees value.
                    initialized = true;
                    // Release the delegate to GC.
                    delegate = null;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        // Read once into a local, because another thread may clear the field between the null
        // check and its use.
        Object delegate = this.delegate;
        if (delegate == null) {
            delegate = "<supplier that returned " + value + ">";
        }
        return "Suppliers.memoize(" + delegate + ")";
    }
}
