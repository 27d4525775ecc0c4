/*
 * A single shared instance of common.UploadResult that adds no fields of its own.
 */
package app.telemetry;

public final class DefaultSink extends common.UploadResult {
    public static final DefaultSink instance = new DefaultSink();
}
