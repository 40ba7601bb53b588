/*
 * Channel-list fields plus a path that may be null; in the tests a null path posts getChannelList,
 * while "top.json" is fetched by GET.
 */
package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class ChannelListParams extends CommonParams {
    private final String jsonPath;

    public ChannelListParams(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public String getJsonPath() {
        return jsonPath;
    }
}
