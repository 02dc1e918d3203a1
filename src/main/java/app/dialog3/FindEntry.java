/*
 * Plain holder pairing a title and subtitle with a FindResponse2 object.
 */
package app.dialog3;

import com.norlebex.greenway.network.model.FindResponse2;

public class FindEntry {
    public String title, subtitle;
    public FindResponse2 response;

    public FindEntry(String title, String subtitle, FindResponse2 response) {
        this.title = title;
        this.subtitle = subtitle;
        this.response = response;
    }
}
