package request;

import java.util.ArrayList;
import java.util.List;

/**
 * A refund application for a challenge order (ApiInterface.applyRefund, sent as JSON): the order
 * id, who asks and how to reach them, why, and the uploaded picture URLs.
 */
public class RefundRequest {
    private String id;
    private String name;
    private String phone;
    private String reason;
    private List<String> pics = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }
}
