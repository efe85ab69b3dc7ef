package com.dallavex.youzhiyouwei;

import java.util.Locale;

import server.ApiServer;

/**
 * Base of the friend and location tests: trace positions made through the server stand-in's own paths, as a second
 * phone would make them.
 */
public abstract class TraceCase extends ServerCase {

    /** Uploads one position of the phone to the trace stand-in (locTime in Unix seconds). */
    public void addPoint(String tel, double lat, double lon, long locTime) {
        server.trace.call("addPoint", String.format(Locale.US,
                "{\"serviceId\":%d,\"entityName\":\"%s\",\"latitude\":%f,\"longitude\":%f,\"locTime\":%d}",
                ApiServer.SERVICE_ID, tel, lat, lon, locTime));
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
