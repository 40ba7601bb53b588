package com.solmelio.gansu.common.net.http.model;

/**
 * A named extra value of a request: a File to send or save, or a progress callback.
 */
public class RequestParam {
    public final String name;
    public final Object value;

    public RequestParam(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
