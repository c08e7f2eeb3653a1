/*
 * Calls the wrapped supplier on the first get and returns the cached result afterwards, using
 * double-checked locking on initialized. Because initialized and value are transient and delegate
 * is kept, a deserialized copy starts uninitialized and calls the delegate again on its first get.
 */
package supplier.memoize;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class SerializableMemoizingSupplier<T> implements Supplier<T>, Serializable {
    public final Supplier<T> delegate;
    public transient volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    @NullableDecl
    public transient T value;

    public SerializableMemoizingSupplier(Supplier<T> delegate) {
        if(delegate == null) {
            throw null;
        }
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        // A 2-field variant of Double Checked Locking.
        if(!initialized) {
            synchronized(this) {
                // Rechecked under the lock so concurrent first callers invoke the delegate once.
                if(!initialized) {
                    T t = delegate.get();
                    value = t;
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        Object o;
        if (initialized) {
            o = "<supplier that returned " + value + ">";
        } else {
            o = delegate;
        }
        return "Suppliers.memoize(" + o + ")";
    }
}
