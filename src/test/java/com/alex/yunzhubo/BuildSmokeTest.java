package com.alex.yunzhubo;

import static org.junit.Assert.assertEquals;

import com.alex.yunzhubo.presenter.impl.CheckAccountPresenterImpl;
import com.alex.yunzhubo.view.ICheckAccountCallback;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class BuildSmokeTest extends AppTestBase {

    @Test
    public void checkAccountThroughTheStandIn() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        CheckAccountPresenterImpl presenter = new CheckAccountPresenterImpl();
        presenter.registerCallback(new ICheckAccountCallback() {
            @Override
            public void onResultLoaded(Boolean result) {
                answer.set(result);
            }

            @Override
            public void onLoadedError(String errorMsg) {
                answer.set(errorMsg);
            }
        });
        presenter.getCheckResult("13900139000");
        idleUntil(() -> answer.get() != null);
        assertEquals(true, answer.get());
    }
}
