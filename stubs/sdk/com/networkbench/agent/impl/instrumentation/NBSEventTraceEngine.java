// Stand-in for the Tingyun (NetworkBench) APM agent: the click and page-select trace hooks woven into
// listeners. They trace nothing (the agent reports to an outside server and is not served; see README).
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTraceEngine {

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
    }

    public static void onPageSelectedExit() {
    }
}
