/*
 * A list of id and name entries, mapped from the board type reply.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.dao.model.response.ListResponse;

public class BoardTypeResponse extends ListResponse<BoardEntry> {
}
