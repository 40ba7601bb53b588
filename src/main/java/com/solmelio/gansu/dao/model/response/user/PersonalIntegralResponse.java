/*
 * A single points total plus the success flag.
 */
package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.CommonResponse;

public class PersonalIntegralResponse extends CommonResponse {
    public int points;
}
