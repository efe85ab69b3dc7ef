// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.track;

public enum SupplementMode { no_supplement, straight, driving, riding, walking }
