package app.storage2;

import J4.q_2;

import java.util.regex.Pattern;

import app.compose.util.E0;

public abstract class JsonMediaTypes {
    public static final q_2 JSON_MEDIA_TYPE;

    static {
        Pattern pattern = q_2.e;
        // Content type for every auth request body.
        JSON_MEDIA_TYPE = E0.a("application/json");
    }
}
