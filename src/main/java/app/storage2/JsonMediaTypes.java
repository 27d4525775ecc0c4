/*
 * Holds the application/json media type that AuthHttpClient uses for request bodies.
 */
package app.storage2;

import okhttp3.MediaType;

public abstract class JsonMediaTypes {
    public static final MediaType JSON_MEDIA_TYPE;

    static {
        JSON_MEDIA_TYPE = MediaType.get("application/json");
    }
}
