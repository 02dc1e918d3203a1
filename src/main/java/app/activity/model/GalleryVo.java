package app.activity.model;

import java.io.Serializable;

/** One picture of an activity's gallery as the server sends it; the app keeps the list but reads no field. */
public class GalleryVo implements Serializable {
}
