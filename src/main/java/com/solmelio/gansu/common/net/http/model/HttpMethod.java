/*
 * Picks HttpRequest's encoding: POST sends a form body, POSTFILE sends multipart, and the others
 * send query parameters.
 */
package com.solmelio.gansu.common.net.http.model;

public enum HttpMethod {
    GET, POST, POSTFILE, DOWNLOAD
}
