package common;

/**
 * What a v2 batch upload hands back: DefaultSink.instance when v2 took nothing and the whole batch
 * goes over v1, or a TimedEvent with the records left for v1 and a pause.
 */
public abstract class UploadResult {
}
