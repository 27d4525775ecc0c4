package app.storage2;

import okhttp3.MediaType;

import java.util.regex.Pattern;

public abstract class JsonMediaTypes {
    public static final MediaType JSON_MEDIA_TYPE;

    static {
        MediaType.Companion pattern = MediaType.Companion;
        // Content type for every auth request body.
        JSON_MEDIA_TYPE = MediaType.get("application/json");
    }
}
