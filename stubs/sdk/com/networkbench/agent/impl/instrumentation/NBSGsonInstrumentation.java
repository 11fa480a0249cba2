// Stand-in for the Tingyun (NetworkBench) APM agent: a pass-through for Gson serialising, with no
// measuring (the agent reports to an outside server and is not served; see README).
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

public class NBSGsonInstrumentation {

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
