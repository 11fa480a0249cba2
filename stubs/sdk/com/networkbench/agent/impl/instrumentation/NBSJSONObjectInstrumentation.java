// Stand-in for the Tingyun (NetworkBench) APM agent: pass-throughs for org.json parsing and printing,
// with no measuring (the agent reports to an outside server and is not served; see README).
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
