package com.garledex.stubserver;

/** An error answer of the stand-in server: its result code and the detail the app shows. */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String detail) {
        super(detail);
        this.code = code;
    }
}
