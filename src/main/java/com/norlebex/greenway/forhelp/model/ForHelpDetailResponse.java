/*
 * Envelope around one help request: the BaseResponse fields plus data.
 */
package com.norlebex.greenway.forhelp.model;

import com.tencent.wltsdk.base.network.BaseResponse;

public class ForHelpDetailResponse extends BaseResponse {
    public ForHelpInfo data;

    public ForHelpInfo getData() {
        return data;
    }
}
