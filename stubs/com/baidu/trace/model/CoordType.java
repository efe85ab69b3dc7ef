// Stand-in for the Baidu trace SDK.
package com.baidu.trace.model;

public enum CoordType { bd09ll, gcj02, wgs84 }
