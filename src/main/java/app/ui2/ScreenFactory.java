/*
 * Acts as a composable factory for API client objects. Each call opens a group on the supplied
 * Composer, collects the ActivitiesEndpoint as state, and builds one API wrapper around the
 * HttpClient held in that state. It then closes the group and returns the wrapper. classId selects
 * which of eleven API types is built, and every branch follows the same start, collect, construct,
 * end order.
 */
package app.ui2;

import recomposer.internal.ComposerUtils;
import recomposer.internal.Composer;
import recomposer.internal.State;

import app.api.AuthApi;
import app.api.ActivityApi;
import app.api.ActivityCategoryApi;
import app.api.ActivityTypeApi;
import app.api.AuthApi2;
import app.api.ContactApi;
import app.api.EventsApi;
import app.api.HomeSafeApi;
import app.api.SharedMobileDeviceApi;
import app.api.SiteApi;
import app.api.UserApi;

import client.HttpClient;

import flows.ActivitiesEndpoint;

import kotlin.jvm.functions.Function2;

public final class ScreenFactory implements Function2 {
    public final int classId;
    public final ActivitiesEndpoint provider;

    public ScreenFactory(ActivitiesEndpoint provider, int classId) {
        this.classId = classId;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The mapping runs 0 AuthApi, 1 AuthApi2, 2 ActivityApi, 3 ActivityCategoryApi, 4
        // ActivityTypeApi, 5 ContactApi, 6 EventsApi, 7 HomeSafeApi, 8 SharedMobileDeviceApi, 9
        // SiteApi, and UserApi for any other id.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                // Each branch uses its own fixed group key, and a startGroup must always be paired
                // with an endGroup before returning.
                composer.startGroup(-619376123);
                // Reading the state value inside the group makes this call depend on whatever
                // client the provider currently holds.
                State mc = ComposerUtils.collectAsState(this.provider, composer);
                // The state value is cast to HttpClient, so the provider's current value must be
                // an HttpClient.
                AuthApi authApi = new AuthApi((HttpClient) mc.getValue());
                // The group is closed before returning so the composer's group nesting stays
                // balanced for the caller.
                composer.endGroup(false);
                // The wrapper is not remembered, so each call creates a new API object around the
                // current client.
                return authApi;
            case 1:
                Composer composer2 = (Composer) p0;
                ((Number) p1).intValue();
                composer2.startGroup(-93570187);
                State state = ComposerUtils.collectAsState(this.provider, composer2);
                AuthApi2 authApi2 = new AuthApi2((HttpClient) state.getValue());
                composer2.endGroup(false);
                return authApi2;
            // Same sequence as above, only with a different group key and result type.
            case 2:
                Composer composer3 = (Composer) p0;
                ((Number) p1).intValue();
                composer3.startGroup(-701394354);
                State state2 = ComposerUtils.collectAsState(this.provider, composer3);
                ActivityApi activityApi = new ActivityApi((HttpClient) state2.getValue());
                composer3.endGroup(false);
                return activityApi;
            case 3:
                Composer composer4 = (Composer) p0;
                ((Number) p1).intValue();
                composer4.startGroup(-930160842);
                State state3 = ComposerUtils.collectAsState(this.provider, composer4);
                ActivityCategoryApi activityCategoryApi = new ActivityCategoryApi((HttpClient) state3.getValue());
                composer4.endGroup(false);
                return activityCategoryApi;
            case 4:
                Composer composer5 = (Composer) p0;
                ((Number) p1).intValue();
                composer5.startGroup(-710427260);
                State state4 = ComposerUtils.collectAsState(this.provider, composer5);
                ActivityTypeApi activityTypeApi = new ActivityTypeApi((HttpClient) state4.getValue());
                composer5.endGroup(false);
                return activityTypeApi;
            case 5:
                Composer composer6 = (Composer) p0;
                ((Number) p1).intValue();
                composer6.startGroup(-1240655474);
                State state5 = ComposerUtils.collectAsState(this.provider, composer6);
                ContactApi contactApi = new ContactApi((HttpClient) state5.getValue());
                composer6.endGroup(false);
                return contactApi;
            // The group key differs per branch, so an id mapped to a different type is also
            // tracked as a separate group.
            case 6:
                Composer composer7 = (Composer) p0;
                ((Number) p1).intValue();
                composer7.startGroup(-1353596490);
                State state6 = ComposerUtils.collectAsState(this.provider, composer7);
                EventsApi eventsApi = new EventsApi((HttpClient) state6.getValue());
                composer7.endGroup(false);
                return eventsApi;
            case 7:
                Composer composer8 = (Composer) p0;
                ((Number) p1).intValue();
                composer8.startGroup(1048454169);
                State state7 = ComposerUtils.collectAsState(this.provider, composer8);
                HomeSafeApi homeSafeApi = new HomeSafeApi((HttpClient) state7.getValue());
                composer8.endGroup(false);
                return homeSafeApi;
            case 8:
                Composer composer9 = (Composer) p0;
                ((Number) p1).intValue();
                composer9.startGroup(925550696);
                State state8 = ComposerUtils.collectAsState(this.provider, composer9);
                SharedMobileDeviceApi sharedMobileDeviceApi = new SharedMobileDeviceApi((HttpClient) state8.getValue());
                composer9.endGroup(false);
                return sharedMobileDeviceApi;
            case 9:
                Composer composer10 = (Composer) p0;
                ((Number) p1).intValue();
                composer10.startGroup(-178801489);
                State state9 = ComposerUtils.collectAsState(this.provider, composer10);
                SiteApi siteApi = new SiteApi((HttpClient) state9.getValue());
                composer10.endGroup(false);
                return siteApi;
            // Ids of 10 and above, and negative ids, all build a UserApi under the same group key.
            default:
                Composer composer11 = (Composer) p0;
                ((Number) p1).intValue();
                composer11.startGroup(1151261423);
                State state10 = ComposerUtils.collectAsState(this.provider, composer11);
                // As in the other branches, a null state value is passed to the constructor
                // unchanged after the cast.
                UserApi userApi = new UserApi((HttpClient) state10.getValue());
                composer11.endGroup(false);
                return userApi;
        }
    }
}
