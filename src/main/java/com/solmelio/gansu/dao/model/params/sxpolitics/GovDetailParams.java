/*
 * Puts the id into the field map at construction, so it is sent like any other field, and getId
 * reads it back from there.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class GovDetailParams extends CommonParams {

    public GovDetailParams(String id) {
        put("id", id);
    }

    public String getId() {
        return getMap().get("id");
    }
}
