// Stand-in for the Baidu trace SDK: fence shapes (the server stand-in makes circles).
package com.baidu.trace.api.fence;

public enum FenceShape { circle, polygon, polyline, district }
