package app.activity;

/**
 * Seven constants, PANIC through RESTART; their declaration order fixes each ordinal.
 */
public enum ActionMode {
    PANIC,
    QUICK,
    NEW,
    PLANNED,
    FAVOURITE,
    RESUME,
    RESTART,
    ;
}
