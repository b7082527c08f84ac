/*
 * Unchecked, so callers of the tasks need no throws clause; it wraps either a text such as "HTTP
 * 404" or the exception that caused the failure.
 */
package com.aliyun.android.oss;

/**
 * A request to the file-storage server failed, or its answer could not be read.
 */
public class OSSException extends RuntimeException {

    public OSSException(String message) {
        super(message);
    }

    public OSSException(Exception cause) {
        super(cause);
    }
}
