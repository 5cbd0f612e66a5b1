package app.model;

/** The log requests that one BackendRequest sends together (datatransport BatchedLogRequest). */
public final class LogBatch {
}
