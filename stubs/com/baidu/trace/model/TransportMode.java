// Stand-in for the Baidu trace SDK.
package com.baidu.trace.model;

public enum TransportMode { driving, riding, walking }
