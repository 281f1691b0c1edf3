/*
 * Holds an application's id and version string, plus one shared SessionInfoDefaults created when
 * the class loads.
 */
package app.session;

public final class AppIdentity {
    public final String appId;
    public final String appVersion;

    public static final SessionInfoDefaults DEFAULT;

    static {
        DEFAULT = new SessionInfoDefaults();
    }

    public AppIdentity(String appId, String appVersion) {
        this.appId = appId;
        this.appVersion = appVersion;
    }
}
