/*
 * Declares an enum with three constants and no fields or behavior of its own.
 */
package app.runner;

public enum JobConstraint {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING;
}
