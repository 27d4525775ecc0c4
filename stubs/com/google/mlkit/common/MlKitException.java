// Stand-in for ML Kit's MlKitException: errorCode.
package com.google.mlkit.common;

public final class MlKitException extends Exception {
    public final int errorCode;

    public MlKitException(int code, String message) {
        super(message);
        this.errorCode = code;
    }
}
