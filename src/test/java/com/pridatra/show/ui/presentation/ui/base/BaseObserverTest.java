/*
 * Subscribes a BaseObserver to ready-made observables and records both its onSuccess data and
 * every UI callback it makes. The tests then compare the exact order of those calls for a code-0
 * answer, an answer with another code, a connection failure and any other failure.
 */
package com.pridatra.show.ui.presentation.ui.base;

import android.app.Dialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatra.show.ui.data.bean.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /** Records which of its callbacks the observer used. */
    static class RecordingUi implements BaseUiInterface {
        final List<String> calls = new ArrayList<>();

        @Override public Dialog showLoadingDialog() { calls.add("showLoadingDialog"); return null; }
        @Override public Dialog showMianLoadingDialog() { calls.add("showMianLoadingDialog"); return null; }
        @Override public void dismissLoadingDialog() { calls.add("dismissLoadingDialog"); }
        @Override public void showDataException(String msg) { calls.add("showDataException:" + msg); }
        @Override public void showNetworkException() { calls.add("showNetworkException"); }
        @Override public void showUnknownException() { calls.add("showUnknownException"); }
        @Override public void showLoadingComplete() { calls.add("showLoadingComplete"); }
    }

    /**
     * JUnit builds a new test instance per method, so both lists start empty in every test.
     */
    private final RecordingUi ui = new RecordingUi();
    private final List<String> succeeded = new ArrayList<>();

    private void run(Observable<BaseResponse<String>> answer) {
        answer.subscribe(new BaseObserver<BaseResponse<String>>(ui) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                succeeded.add(response.getData());
            }
        });
    }

    private static BaseResponse<String> answer(String json) {
        // The TypeToken carries the generic type BaseResponse<String>, which Gson cannot learn
        // from a class literal.
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() {}.getType());
    }

    @Test
    public void codeZeroReachesOnSuccess() {
        run(Observable.just(answer("{\"code\":0,\"msg\":\"\",\"data\":\"room-7\"}")));

        assertEquals(Collections.singletonList("room-7"), succeeded);
        // Only showLoadingComplete is called, so the observer shows no loading dialog of its own
        // on success.
        assertEquals(Collections.singletonList("showLoadingComplete"), ui.calls);
    }

    @Test
    public void otherCodeShowsTheServerMessageInstead() {
        // A non-zero code sends the server's msg to showDataException and skips onSuccess.
        run(Observable.just(answer("{\"code\":3,\"msg\":\"already bound\",\"data\":null}")));

        assertEquals(Collections.<String>emptyList(), succeeded);
        assertEquals(Arrays.asList("showDataException:already bound", "showLoadingComplete"), ui.calls);
    }

    @Test
    public void failedRequestShowsNetworkOrUnknownException() {
        // Both failures are run into the same recorder: a ConnectException counts as a network
        // failure, any other throwable as unknown, and each ends with showLoadingComplete.
        run(Observable.<BaseResponse<String>>error(new ConnectException("refused")));
        run(Observable.<BaseResponse<String>>error(new IllegalStateException("bug")));

        assertEquals(Collections.<String>emptyList(), succeeded);
        assertEquals(Arrays.asList("showNetworkException", "showLoadingComplete",
                "showUnknownException", "showLoadingComplete"), ui.calls);
    }
}
