/*
 * A repository whose data source is a BlockCipherTable over the vehicles cache from CacheKeys; it
 * starts from an empty list, and CollectFirstLambda builds its rate limit from the refreshing
 * state flow.
 */
package app.activity;

import app.cache.CacheKeys;
import app.compose.BlockCipherTable;
import app.ratelimit.LambdaRateLimit;
import ec.J_2;
import kotlin.collections.EmptyList;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class VehiclesRepository extends BaseRepository {

    public final CompositionLocal compositionLocal;

    public VehiclesRepository(CacheKeys cacheKeys, J_2 scope,
                              CompositionLocal compositionLocal, hc.u0 refreshingState) {
        super(
                new BlockCipherTable(cacheKeys.getVehiclesCache(), EmptyList.INSTANCE),
                scope,
                EmptyList.INSTANCE,
                new LambdaRateLimit(new CollectFirstLambda(refreshingState, null)),
                DurationKt.toDuration(2, DurationUnit.MINUTES),
                32
        );
        this.compositionLocal = compositionLocal;
    }
}
