/*
 * Resource that can also be acquired through a SourceRequest.
 */
package app.flow;

public interface ResourceSource extends Resource {

    Object acquire(SourceRequest continuation);
}
