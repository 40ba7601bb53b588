/*
 * Fields for the open-app report, which the tests show sent as a query string.
 */
package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class OpenAppParams extends CommonParams {
}
