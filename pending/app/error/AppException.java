/*
 * A checked throwable that carries only a message, with no cause.
 */
package app.error;

public final class AppException extends Throwable {
    public AppException(String message) {
        super(message);
    }
}
