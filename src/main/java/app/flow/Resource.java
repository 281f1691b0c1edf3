/*
 * Contract for an object that releases what it holds on close.
 */
package app.flow;

public interface Resource {
    void close();
}
