// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

public class MonitoredStatusByLocationResponse extends BaseResponse {}
