// Stand-in for XHttp2 (not served here): a failed request.
package com.xuexiang.xhttp2.exception;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
