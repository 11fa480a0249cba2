// Stand-in for the Tingyun (NetworkBench) APM agent: the marker that its build plugin puts on woven classes.
// It records nothing (the agent reports to an outside server and is not served; see README).
package com.networkbench.agent.impl.instrumentation;

public @interface NBSInstrumented {
}
