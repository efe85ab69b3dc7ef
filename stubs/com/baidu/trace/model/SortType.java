// Stand-in for the Baidu trace SDK.
package com.baidu.trace.model;

public enum SortType { asc, desc }
