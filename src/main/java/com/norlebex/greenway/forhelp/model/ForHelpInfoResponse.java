/*
 * Envelope around one page of help requests, with its paging, in data.
 */
package com.norlebex.greenway.forhelp.model;

import com.tencent.wltsdk.base.network.BaseResponse;

public class ForHelpInfoResponse extends BaseResponse {
    public ForHelpInfoList data;

    public ForHelpInfoList getData() {
        return data;
    }
}
