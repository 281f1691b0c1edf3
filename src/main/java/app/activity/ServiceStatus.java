package app.activity;

/**
 * Three status constants; their declaration order fixes each ordinal.
 */
public enum ServiceStatus {
    OK,
    MAINTENANCE,
    EXPERIENCING_ISSUES,
    ;
}
