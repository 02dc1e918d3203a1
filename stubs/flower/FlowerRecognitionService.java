// Stands in for the maker's flower recognition service, the web service that
// com.tencent.wltsdk.floweridentify.FlowerIdentifyManager posts a photo to when -Dgreenway.flower.url
// names it. Without that address the manager asks this stand-in instead. It recognises nothing: every
// picture gets the service's "no result" answer, {"code": -3, "msg": "未识别出花草"} (no "url"), which the
// manager reads as it reads the service's.
package flower;

import com.google.gson.JsonObject;

public final class FlowerRecognitionService {
    /** The service's code for a picture in which it found no plant. */
    public static final int NO_RESULT = -3;

    private FlowerRecognitionService() {
    }

    /** The service's answer to one picture (JPEG bytes): always "nothing recognised". */
    public static String recognize(byte[] jpeg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", NO_RESULT);
        answer.addProperty("msg", "未识别出花草");
        return answer.toString();
    }
}
