/*
 * Two counts, total and replied, which default to 0 when absent.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

public class BoradStatisticsResponse extends CommonResponse {
    public int total;
    public int replied;
}
