// Stand-in for the Tingyun (NetworkBench) APM agent: a pass-through for SQLiteDatabase.execSQL, with no
// measuring (the agent reports to an outside server and is not served; see README).
package com.networkbench.agent.impl.instrumentation;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class NBSSQLiteInstrumentation {

    public static void execSQL(SQLiteDatabase database, String sql) throws SQLException {
        database.execSQL(sql);
    }
}
