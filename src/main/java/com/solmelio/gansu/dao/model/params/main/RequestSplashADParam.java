/*
 * Holds only the address of the splash JSON, with no field map unlike the CommonParams types.
 */
package com.solmelio.gansu.dao.model.params.main;

public class RequestSplashADParam {
    private final String jsonUrl;

    public RequestSplashADParam(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }
}
