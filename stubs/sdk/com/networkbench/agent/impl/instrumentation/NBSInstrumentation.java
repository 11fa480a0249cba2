// Stand-in for the Tingyun (NetworkBench) APM agent: the URLConnection hook hands back the connection
// it is given, unwrapped (the agent reports to an outside server and is not served; see README).
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
