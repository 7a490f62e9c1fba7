// Stand-in for Forge's LazyOptional: a value made on first use that its owner can invalidate.
package net.minecraftforge.common.util;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    @Nullable private NonNullSupplier<T> supplier;
    @Nullable private T value;
    private boolean valid = true;

    private LazyOptional(@Nullable NonNullSupplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(@Nullable NonNullSupplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }

    public static <T> LazyOptional<T> empty() { return EMPTY.cast(); }

    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    @Nullable private T getValue() {
        if (!valid || supplier == null) return null;
        // A null from the supplier throws NullPointerException here rather than Forge's
        // IllegalStateException, and resolution takes no lock.
        if (value == null) value = Objects.requireNonNull(supplier.get(), "Supplier should not return null value");
        return value;
    }

    public boolean isPresent() { return supplier != null && valid; }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        T val = getValue();
        if (val != null) consumer.accept(val);
    }

    public Optional<T> resolve() { return Optional.ofNullable(getValue()); }

    public T orElse(T other) {
        T val = getValue();
        return val != null ? val : other;
    }

    /**
     * Runs no invalidation listeners, unlike Forge.
     */
    public void invalidate() {
        if (this == EMPTY) return;
        valid = false;
    }
}
