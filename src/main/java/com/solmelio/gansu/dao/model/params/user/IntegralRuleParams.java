/*
 * CommonParams with nothing added, typed for integral-rule requests.
 */
package com.solmelio.gansu.dao.model.params.user;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class IntegralRuleParams extends CommonParams {
}
