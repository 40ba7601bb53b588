/*
 * One id and name pair, shared by the board lookup lists.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

public class BoardEntry {
    public String id;
    public String name;
}
