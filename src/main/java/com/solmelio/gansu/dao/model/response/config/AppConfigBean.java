/*
 * A list of channel entries plus the success flag, mapped from the app config reply.
 */
package com.solmelio.gansu.dao.model.response.config;

import com.solmelio.gansu.dao.model.response.ListResponse;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;

public class AppConfigBean extends ListResponse<ChannelInfoResponse> {
}
