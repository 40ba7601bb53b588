/*
 * Site reply; Gson fills the private id by reflection, and it is read only through getId.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

public class RequestSiteInfoResult extends CommonResponse {
    private String id;
    public String name;

    public String getId() {
        return id;
    }
}
