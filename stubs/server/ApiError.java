package server;

/** Stand-in for the GameHub backend: an error answered as HTTP status with {code, message}. */
final class ApiError extends RuntimeException {
    final int status;

    ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
