package app.activity.model;

/**
 * One line of an event's facts (sponsor, enrolment time, address...): its icon, label and value.
 */
public class ActiveInfo {
    private final int resourceId;
    private final String name;
    private final String info;

    public ActiveInfo(int resourceId, String name, String info) {
        this.resourceId = resourceId;
        this.name = name;
        this.info = info;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }
}
