/*
 * Runs the same rules against both memoizing Supplier wrappers. The delegate runs once, a throwing
 * delegate is called again on the next get, and a null delegate is rejected in the constructor.
 * toString names the delegate before the first value and shows the value afterwards. The
 * serializable wrapper is also written and read back with Java serialization, and the copy calls
 * the delegate again.
 */
package supplier.memoize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import org.junit.Test;

public class MemoizingSupplierTest {

    /**
     * Both constructors are held as functions, so each shared test loops over them.
     */
    static final List<Function<Supplier<String>, Supplier<String>>> MEMOIZERS =
            List.of(MemoizingSupplier::new, SerializableMemoizingSupplier::new);

    /** Counts its calls; the first `failures` calls throw. */
    static class Counting implements Supplier<String>, Serializable {
        /**
         * Static, so one count is shared by every instance and survives serialization. Each test
         * resets it to 0 first.
         */
        static final AtomicInteger calls = new AtomicInteger();
        final int failures;

        Counting(int failures) {
            this.failures = failures;
        }

        @Override
        public String get() {
            // The count rises before the check, so a failed call still counts. With failures set
            // to 1, call 1 throws and call 2 returns "value 2".
            if (calls.incrementAndGet() <= failures) {
                throw new IllegalStateException("not yet");
            }
            return "value " + calls.get();
        }

        @Override
        public String toString() {
            return "counting";
        }
    }

    @Test
    public void callsDelegateOnceAndShowsItThenTheValue() {
        for (Function<Supplier<String>, Supplier<String>> memoize : MEMOIZERS) {
            Counting.calls.set(0);
            Supplier<String> supplier = memoize.apply(new Counting(0));
            // Before any get, toString wraps the delegate's own toString.
            assertEquals("Suppliers.memoize(counting)", supplier.toString());
            assertEquals("value 1", supplier.get());
            assertEquals("value 1", supplier.get());
            assertEquals(1, Counting.calls.get());
            // After a value is cached, the delegate is no longer named and the text shows that
            // value instead.
            assertEquals("Suppliers.memoize(<supplier that returned value 1>)", supplier.toString());
        }
    }

    @Test
    public void throwingDelegateIsCalledAgainOnNextGet() {
        for (Function<Supplier<String>, Supplier<String>> memoize : MEMOIZERS) {
            Counting.calls.set(0);
            Supplier<String> supplier = memoize.apply(new Counting(1));
            // The exception caches nothing, so the next get calls the delegate again and gets call
            // number 2.
            assertThrows(IllegalStateException.class, supplier::get);
            assertEquals("value 2", supplier.get());
            assertEquals("value 2", supplier.get());
            assertEquals(2, Counting.calls.get());
        }
    }

    @Test
    public void nullDelegateFailsAtConstruction() {
        for (Function<Supplier<String>, Supplier<String>> memoize : MEMOIZERS) {
            assertThrows(NullPointerException.class, () -> memoize.apply(null));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void serializedCopyCallsDelegateAgain() throws Exception {
        Counting.calls.set(0);
        Supplier<String> original = new SerializableMemoizingSupplier<>(new Counting(0));
        assertEquals("value 1", original.get());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(original);
        }
        Supplier<String> copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // readObject returns Object, so the cast is unchecked, which the annotation on this
            // method suppresses.
            copy = (Supplier<String>) in.readObject();
        }
        // The copy names the delegate again, as the original did before its first get.
        assertEquals("Suppliers.memoize(counting)", copy.toString());
        assertEquals("value 2", copy.get());
        assertEquals("value 2", copy.get());
        // The original keeps its cached value, so the copy's call does not affect it.
        assertEquals("value 1", original.get());
    }
}
