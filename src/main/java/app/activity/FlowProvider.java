package app.activity;

/**
 * One accessor that every state class here implements to expose its flow.
 */
public interface FlowProvider {
    hc.u0 getState();
}
