/*
 * A search reply with the same shape as BoradListResponse.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

public class BoradSerchResponse extends BoradListResponse {
}
