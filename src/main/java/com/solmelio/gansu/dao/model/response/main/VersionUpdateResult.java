/*
 * Version reply; versionCode defaults to 0 when missing, and the strings default to null.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

public class VersionUpdateResult extends CommonResponse {
    public int versionCode;
    public String versionName;
    public String url;
}
