/*
 * Checks that a saved login outlives the LocalDataManager instance and is gone once the app's
 * shared preferences are cleared. The login is saved through the same singleton that is later read
 * back.
 */
package com.pridatra.show.ui.domain;

import com.google.gson.Gson;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LocalDataManagerTest {

    private static void saveLogin() {
        // Gson fills only token and userId, the two fields the tests read back.
        LoginInfo info = new Gson().fromJson("{\"token\":\"tok-1\",\"userId\":\"42\"}", LoginInfo.class);
        LocalDataManager.getInstance().saveLoginInfo(info);
    }

    @Test
    public void loginSurvivesANewInstance() throws Exception {
        saveLogin();
        // A restart: the process starts with no LocalDataManager.
        Field instance = LocalDataManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // With the static instance cleared, getInstance has to build a new one, so the login can
        // only come back from storage.
        instance.set(null, null);

        LoginInfo restored = LocalDataManager.getInstance().getLoginInfo();
        assertEquals("tok-1", restored.getToken());
        assertEquals("42", restored.getUserId());
    }

    @Test
    public void forcedLogoutForgetsLogin() {
        saveLogin();

        // Clears the stored preferences directly, without going through LocalDataManager, to stand
        // for a forced logout.
        SharedPreferencesUtils.clear(RuntimeEnvironment.getApplication());

        assertNull(LocalDataManager.getInstance().getLoginInfo());
    }
}
