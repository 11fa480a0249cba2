// Stand-in for the Tingyun (NetworkBench) APM agent: a pass-through for AsyncTask.execute, with no
// measuring (the agent reports to an outside server and is not served; see README).
package com.networkbench.agent.impl.instrumentation;

import android.os.AsyncTask;

public class NBSAsyncTaskInstrumentation {

    @SuppressWarnings("unchecked")
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.execute(params);
    }
}
