package app.event;

/** Posted (sticky) when a badge of a challenge is got or given up: id the badge's id, isVis whether it shows. */
public final class EventHonor {
    public final String id;
    public final Boolean isVis;

    public EventHonor(String id, Boolean isVis) {
        this.id = id;
        this.isVis = isVis;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsVis() {
        return isVis;
    }
}
