package request;

import java.util.ArrayList;
import java.util.List;

/**
 * What a rider hands in for a challenge task (ApiInterface.commitData, sent as JSON): a
 * description, a contact phone, the task and the uploaded image URLs of the ride and its data.
 */
public class CommitRequest {
    private String desc;
    private String cpMobile;
    private String taskId;
    private List<String> cyclingImgs = new ArrayList<>();
    private List<String> dataImgs = new ArrayList<>();

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCpMobile() {
        return cpMobile;
    }

    public void setCpMobile(String cpMobile) {
        this.cpMobile = cpMobile;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<String> getCyclingImgs() {
        return cyclingImgs;
    }

    public void setCyclingImgs(List<String> cyclingImgs) {
        this.cyclingImgs = cyclingImgs;
    }

    public List<String> getDataImgs() {
        return dataImgs;
    }

    public void setDataImgs(List<String> dataImgs) {
        this.dataImgs = dataImgs;
    }

    @Override
    public String toString() {
        return "CommitRequest{desc=" + desc + ", cpMobile=" + cpMobile + ", taskId=" + taskId
                + ", cyclingImgs=" + cyclingImgs + ", dataImgs=" + dataImgs + "}";
    }
}
