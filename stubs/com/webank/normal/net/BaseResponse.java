// Stands in for WeBank's response envelope (com.webank.normal.net.BaseResponse): the JSON body's fields.
package com.webank.normal.net;

public class BaseResponse<T> {
    public String code;
    public String msg;
    public String status;
    public String debugMsg;
    public T result;
}
