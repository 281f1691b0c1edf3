/*
 * Builds an HttpClient inside composition from two collected states and a dispatcher. An outer
 * group collects the endpoint state and the data source's state. An inner group then reuses or
 * rebuilds an HttpClientConfigurator keyed on those states and the dispatcher. After the inner
 * group closes, the configurator is passed to HttpClientFactory.create with a shared engine
 * instance. Both classId branches run the same steps and differ only in their group keys and in
 * the configurator variant, 0 or 1.
 */
package app.ui2;

import recomposer.internal.MutableState;
import recomposer.internal.Composer;
import recomposer.internal.ComposerEmpty;
import recomposer.internal.ComposerUtils;

import app.activity.RefreshingStore;
import app.activity.BaseRequestHandler;

import client.HttpClient;
import client.HttpClientFactory;

import engine.RequestOrVersionDifference;

import flows.ActivitiesEndpoint;

import support.Dispatcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeLambda implements Function2 {
    public final Dispatcher dispatcher;
    public final RefreshingStore dataSource;
    public final int classId;
    public final ActivitiesEndpoint source;

    public ThemeLambda(ActivitiesEndpoint source, RefreshingStore dataSource, Dispatcher dispatcher, int classId) {
        this.classId = classId;
        this.source = source;
        this.dataSource = dataSource;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Id 0 uses configurator variant 0, and any other id uses variant 1.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                composer.startGroup(-2021843609);
                MutableState state = ComposerUtils.collectAsState(this.source, composer);
                // dataSource is cast to BaseRequestHandler, so it must be that type at run time or
                // the cast fails.
                MutableState state2 = ComposerUtils.collectAsState(((BaseRequestHandler) this.dataSource).getState(), composer);
                RequestOrVersionDifference engine = RequestOrVersionDifference.INSTANCE;
                // The inner group brackets only the remembered configurator, so its stored slot
                // stays separate from the outer group's state.
                composer.startGroup(76837167);
                // The non-short-circuit | makes all three change checks run on every call, even
                // when an earlier one already reports a change.
                boolean dirty = composer.changed(state2) | composer.changedInstance(this.dispatcher) | composer.changed(state);
                Object remembered = composer.rememberedValue();
                // A new configurator is made when any key changed or when nothing has been stored
                // yet; otherwise the stored instance is reused across calls.
                if (dirty || remembered == ComposerEmpty.INSTANCE) {
                    remembered = new HttpClientConfigurator(state2, this.dispatcher, state, 0);
                    composer.updateRememberedValue(remembered);
                }
                composer.endGroup(false);
                // A new client is created on every call, even when the remembered configurator was
                // reused; only the configurator is cached.
                HttpClient client = HttpClientFactory.create(engine, (Function1) remembered);
                // The outer group closes only after the inner group and the client creation, which
                // keeps the two groups properly nested.
                composer.endGroup(false);
                return client;
            default:
                Composer composer2 = (Composer) p0;
                ((Number) p1).intValue();
                composer2.startGroup(244003258);
                MutableState state3 = ComposerUtils.collectAsState(this.source, composer2);
                MutableState state4 = ComposerUtils.collectAsState(((BaseRequestHandler) this.dataSource).getState(), composer2);
                RequestOrVersionDifference engine2 = RequestOrVersionDifference.INSTANCE;
                composer2.startGroup(813841557);
                boolean dirty2 = composer2.changed(state4) | composer2.changedInstance(this.dispatcher) | composer2.changed(state3);
                Object remembered2 = composer2.rememberedValue();
                if (dirty2 || remembered2 == ComposerEmpty.INSTANCE) {
                    // Variant 1 receives the same inputs as variant 0: the data source state
                    // first, then the dispatcher, then the endpoint state.
                    remembered2 = new HttpClientConfigurator(state4, this.dispatcher, state3, 1);
                    composer2.updateRememberedValue(remembered2);
                }
                composer2.endGroup(false);
                // As in the first branch, the factory receives the remembered configurator cast to
                // Function1.
                HttpClient client2 = HttpClientFactory.create(engine2, (Function1) remembered2);
                composer2.endGroup(false);
                return client2;
        }
    }
}
