/*
 * Holds only the address of the version JSON, with no field map unlike the CommonParams types.
 */
package com.solmelio.gansu.dao.model.params.main;

public class VersionUpdateParams {
    private final String jsonUrl;

    public VersionUpdateParams(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }
}
