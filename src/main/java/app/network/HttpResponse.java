package app.network;

/** An immutable snapshot of an HTTP response. */
public final class HttpResponse {

    /** The HTTP status code from the response. */
    public final int statusCode;

    /** Null if there is no data returned from the server. */
    public final String body;

    /**
     * Holds what execute() read. body stays null only if no stream was obtained.
     */
    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
