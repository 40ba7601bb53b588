/*
 * One board entry, with id, title, content and reply, used both as a detail reply and as a list
 * item.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

public class GovDetailResponse extends CommonResponse {
    public String id;
    public String title;
    public String content;
    public String reply;
}
