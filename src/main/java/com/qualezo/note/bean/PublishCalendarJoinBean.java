/*
 * Calendar payload that adds a list of participant strings, stored by reference.
 */
package com.qualezo.note.bean;

import java.util.List;

public class PublishCalendarJoinBean extends PublishCalendarBaseBean {

    private List<String> participantsList;

    public void setParticipantsList(List<String> participantsList) {
        this.participantsList = participantsList;
    }
}
