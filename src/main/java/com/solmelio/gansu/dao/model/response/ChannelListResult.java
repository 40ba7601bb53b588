/*
 * A channel list reply extended with an id and a children list; Gson fills the private fields by
 * reflection from "id" and "children".
 */
package com.solmelio.gansu.dao.model.response;

import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;

import java.util.List;

public class ChannelListResult extends ListResponse<ChannelInfoResponse> {
    private String id;
    /**
     * The tests show getChildChannelList returning these entries as its list.
     */
    private List<ChannelInfoResponse> children;

    public String getId() {
        return id;
    }

    public void setList(List<ChannelInfoResponse> list) {
        this.list = list;
    }

    public List<ChannelInfoResponse> getChildren() {
        return children;
    }

    public void setChildren(List<ChannelInfoResponse> children) {
        this.children = children;
    }
}
