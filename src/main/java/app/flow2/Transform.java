/*
 * Converts one value of type E into a value of type S.
 */
package app.flow2;

public interface Transform<E, S> {
    S transform(E obj);
}
