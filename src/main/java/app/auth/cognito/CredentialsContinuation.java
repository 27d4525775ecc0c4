/*
 * Carries the state of a suspended S3Client.executeRequest call. Its fields keep the request,
 * retry counters, response parts and label between suspensions, and this$0 points at the client
 * that resumes.
 */
package app.auth.cognito;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import okhttp3.Request;
import java.util.ArrayList;
import java.util.Map;

public final class CredentialsContinuation extends ContinuationImpl {
    public S3Client self;
    public int statusCode;
    public ArrayList attempts;
    public Object errorBody;
    public Map headers;
    public String bucket;
    public Function2 block;
    public int delay;
    public int attempt;
    public Object result;
    public String key;
    public String responseBody;
    public int label;
    public final S3Client this$0;
    public Request request;
    public String region;
    public String credential;
    public byte[] body;
    public int maxAttempts;
    public Object lastError;
    public Object response;
    public int index;

    public CredentialsContinuation(S3Client s3Client, Continuation continuation) {
        super(continuation);
        this.this$0 = s3Client;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Stores the resumption value, sets the sign bit of label and re-enters executeRequest
        // with null arguments; that call then works from the state held in this object.
        this.label = this.label | Integer.MIN_VALUE;
        return this.this$0.executeRequest(null, null, null, null, null, this);
    }
}
