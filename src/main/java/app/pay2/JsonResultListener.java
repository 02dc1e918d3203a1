/*
 * Callback that receives a single JSONObject result through onJsonResult.
 */
package app.pay2;

import org.json.JSONObject;

public interface JsonResultListener {
    void onJsonResult(JSONObject jsonObject);
}
