// Stand-in for Forge: not the project's code.
package net.minecraftforge.common.util;

import java.util.function.*;

public final class LazyOptional<T> {
    private final T value;
    private LazyOptional(T value) { this.value = value; }
    /**
     * Takes the value itself, where Forge's of takes a supplier.
     */
    public static <T> LazyOptional<T> of(T value) { return new LazyOptional<>(value); }
    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }
    public void ifPresent(Consumer<? super T> c) { if (value != null) c.accept(value); }
    public <U> LazyOptional<U> map(Function<? super T, ? extends U> f) { return new LazyOptional<>(value == null ? null : f.apply(value)); }
    public T orElse(T other) { return value != null ? value : other; }
}
