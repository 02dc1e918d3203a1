/*
 * Carries the content to share: a title, body text, picture and link, plus an identifier and path
 * for a mini program target, all with plain getters and setters. It keeps two separate boolean
 * flags. isminiProgram and setminiProgram read and write miniProgram, while isMiniProgram and
 * setMiniProgram read and write isMiniProgram, so setting one flag never changes the other.
 */
package app.activity.model;

import java.io.Serializable;

public class ShareInfo2 implements Serializable {

    public boolean miniProgram;
    public boolean isMiniProgram;
    public String title;
    public String content;
    public String pic;
    public String url;

    public String miniProgramId;
    public String miniProgramPath;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public boolean isminiProgram() {
        return miniProgram;
    }

    public boolean isMiniProgram() {
        return isMiniProgram;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setminiProgram(boolean miniProgram) {
        this.miniProgram = miniProgram;
    }

    /**
     * Writes the isMiniProgram field even though the parameter is named miniProgram; the lowercase
     * setminiProgram is the setter that writes miniProgram.
     */
    public void setMiniProgram(boolean miniProgram) {
        this.isMiniProgram = miniProgram;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }
}
