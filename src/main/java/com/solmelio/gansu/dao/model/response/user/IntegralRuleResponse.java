/*
 * The same list shape as IntegralDetailBaseResponse, typed for rule replies.
 */
package com.solmelio.gansu.dao.model.response.user;

public class IntegralRuleResponse extends IntegralDetailBaseResponse {
}
