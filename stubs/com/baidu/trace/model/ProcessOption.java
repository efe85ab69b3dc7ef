// Stand-in for the Baidu trace SDK: track processing options (the server stand-in applies needVacuate only).
package com.baidu.trace.model;

public class ProcessOption {
    public boolean needDenoise, needVacuate, needMapMatch;
    public int radiusThreshold;
    public TransportMode transportMode = TransportMode.driving;

    public void setNeedDenoise(boolean v) { needDenoise = v; }

    public void setNeedVacuate(boolean v) { needVacuate = v; }

    public void setNeedMapMatch(boolean v) { needMapMatch = v; }

    public void setRadiusThreshold(int v) { radiusThreshold = v; }

    public void setTransportMode(TransportMode v) { transportMode = v; }
}
