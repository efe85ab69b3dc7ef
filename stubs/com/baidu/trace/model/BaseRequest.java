// Stand-in for the Baidu trace SDK: what every request carries (sent as JSON by LBSTraceClient).
package com.baidu.trace.model;

public class BaseRequest {
    public int tag;
    public long serviceId;

    public BaseRequest(int tag, long serviceId) {
        this.tag = tag;
        this.serviceId = serviceId;
    }
}
