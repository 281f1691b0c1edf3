package app.data.models

/**
 * The task type a manual check-in may name. The check-in model in the build has no field for it,
 * and no caller names one.
 */
class TaskType
