/*
 * Adds a list of T, filled from the JSON key "list" and null when that key is absent.
 */
package com.solmelio.gansu.dao.model.response;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

public class ListResponse<T> extends CommonResponse {
    public List<T> list;
}
