/*
 * Contract for producing a result from a ProducerInput.
 */
package app.flow;

public interface Producer {

    Object produce(ProducerInput prompt);

}
