/*
 * An immutable name and untyped value passed to HttpRequest as a varargs extra.
 */
package com.solmelio.gansu.common.net.http.model;

public class RequestParam {
    public final String name;
    public final Object value;

    public RequestParam(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
