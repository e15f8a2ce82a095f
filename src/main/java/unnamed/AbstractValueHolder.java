/*
 * Abstract generic holder that passes its starting value straight to ValueHolder.
 */
package unnamed;

public abstract class AbstractValueHolder<T> extends ValueHolder<T> {

    public AbstractValueHolder(T value) {
        super(value);
    }
}
