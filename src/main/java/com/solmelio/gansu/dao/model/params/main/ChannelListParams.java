package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

/**
 * A jsonPath that is null or empty asks the API; else the static JSON at that path is read.
 */
public class ChannelListParams extends CommonParams {
    private final String jsonPath;

    public ChannelListParams(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public String getJsonPath() {
        return jsonPath;
    }
}
