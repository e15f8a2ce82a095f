/*
 * Immutable holder for one value of any type, possibly null.
 */
package unnamed;

public class ValueHolder<T> {

    public final T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
