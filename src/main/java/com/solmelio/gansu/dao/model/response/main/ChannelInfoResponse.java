/*
 * One channel as Gson maps it: id, name and code, plus the success flag.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

public class ChannelInfoResponse extends CommonResponse {
    public String id;
    public String name;
    public String code;
}
