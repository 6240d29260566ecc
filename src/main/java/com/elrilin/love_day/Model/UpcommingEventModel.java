/*
 * Carries four strings describing one upcoming event, with plain getters and setters. The fields
 * are package-private and unset by default, so each getter returns null until its setter runs. The
 * count is text that callers format or parse themselves.
 */
package com.elrilin.love_day.Model;

public class UpcommingEventModel
{
    String eventDate;
    String eventCount;
    String eventMsg;
    String eventTitle;

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventCount() {
        return eventCount;
    }

    public void setEventCount(String eventCount) {
        this.eventCount = eventCount;
    }

    public String getEventMsg() {
        return eventMsg;
    }

    public void setEventMsg(String eventMsg) {
        this.eventMsg = eventMsg;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }
}
