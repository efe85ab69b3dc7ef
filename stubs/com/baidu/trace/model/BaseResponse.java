// Stand-in for the Baidu trace SDK: what every response carries (filled from the server's JSON; status 0 = ok).
package com.baidu.trace.model;

import com.google.gson.Gson;

public class BaseResponse {
    public int tag, status;
    public String message = "";

    public int getTag() { return tag; }

    public int getStatus() { return status; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return getClass().getSimpleName() + new Gson().toJson(this); }
}
