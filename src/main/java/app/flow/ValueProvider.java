/*
 * Contract for supplying a ProvidedValue on request.
 */
package app.flow;

public interface ValueProvider {

    ProvidedValue provide();

}
