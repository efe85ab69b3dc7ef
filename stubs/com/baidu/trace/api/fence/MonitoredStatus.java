// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.fence;

public enum MonitoredStatus { in, out, unknown }
