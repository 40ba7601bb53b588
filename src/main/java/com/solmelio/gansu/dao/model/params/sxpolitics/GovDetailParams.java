package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

/**
 * Names one board message; the id is also sent among the parameters.
 */
public class GovDetailParams extends CommonParams {
    private final String id;

    public GovDetailParams(String id) {
        this.id = id;
        put("id", id);
    }

    public String getId() {
        return id;
    }
}
