/*
 * Abstract generic base class holding one public, mutable ValueSupplier reference.
 */
package app.holder;

public abstract class Holder<T> {
    public ValueSupplier supplier;
}
