/*
 * Search fields such as keyword, which the tests show posted as a form.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class BoradSerchParams extends CommonParams {
}
