/*
 * One name with its integer points, which default to 0 when absent.
 */
package com.solmelio.gansu.dao.model.response.user;

public class IntegralEntry {
    public String name;
    public int points;
}
