/*
 * Factory for ButtonRepository connection handlers: kind 0 returns a new ConnectionCallbacks with
 * argument 2, and any other kind a new ConnectCallback. Each invoke builds a fresh object.
 */
package app.selrera;

import app.ble2.ConnectionCallbacks;

import kotlin.jvm.functions.Function0;

public final class ProviderLambda implements Function0 {
    public final int kind;
    public final ButtonRepository owner;

    public ProviderLambda(ButtonRepository repository, int kind) {
        this.kind = kind;
        this.owner = repository;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return new ConnectionCallbacks(owner, 2);
            default:
                return new ConnectCallback(owner);
        }
    }
}
