/*
 * Checked exception for a failed API call, carrying the error message and an optional numeric code
 * that the one-argument constructor leaves null.
 */
package app.api;

public final class ApiException extends Exception {
    public final String errorMessage;
    public final Integer code;

    public ApiException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
        code = null;
    }

    public ApiException(String errorMessage, Integer code) {
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.code = code;
    }
}
