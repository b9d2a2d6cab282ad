package com.jd.mrd.network_common.xutils.exception;

/**
 * Stand-in for the repackaged xUtils 2 exception: a failed request with its HTTP status (0 when no
 * answer came).
 */
public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
