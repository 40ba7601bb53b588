/*
 * Splash image and link strings, left null when the JSON lacks them.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

public class SplashADResult extends CommonResponse {
    public String image;
    public String link;
}
