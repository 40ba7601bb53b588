package com.solmelio.gansu.common.net.http.model;

/**
 * How a request sends its parameters: query, form, multipart with files, or a streamed download.
 */
public enum HttpMethod {
    GET, POST, POSTFILE, DOWNLOAD
}
