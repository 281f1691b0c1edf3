/*
 * Enumerates logging environments, each bound to a fixed integer from 0 to 3 that a() returns,
 * with unknown taking 0.
 */
package app.session;

/**
 * The environment that events are logged to.
 */
public enum LogEnvironment implements f9.f_2 {
LOG_ENVIRONMENT_UNKNOWN(0),
LOG_ENVIRONMENT_AUTOPUSH(1),
LOG_ENVIRONMENT_STAGING(2),
LOG_ENVIRONMENT_PROD(3);

public final int value;

private LogEnvironment(int value) {
        this.value = value;
        }

        @Override
public int a() {
        return this.value;
        }
        }
