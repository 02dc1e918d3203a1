/*
 * Checks how BaseViewModel and BaseRepository treat failures. launch runs a block under a numeric
 * flag. An exception it throws reaches the error LiveData wrapped with that flag in a
 * WrapperException, and the flag itself reaches finally, once the main looper has run.
 * executeRequest returns the response object itself when its envelope means success. Otherwise it
 * throws a ServiceException carrying the errorcode (or the code when errorcode is absent) and the
 * message.
 */
package com.norlebex.greenway.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norlebex.greenway.network.model.BaseResponse2;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseViewModelTest {

    /**
     * The message is always "message", so the exception's text can be compared.
     */
    private static BaseResponse2<String> answer(Integer ret, Integer code, Integer errorcode, String data) {
        BaseResponse2<String> response = new BaseResponse2<>();
        response.setRet(ret);
        response.setCode(code);
        response.setErrorcode(errorcode);
        response.setMsg("message");
        response.setData(data);
        return response;
    }

    /**
     * runBlocking calls into the suspend function executeRequest. The request lambda ignores its
     * continuation and returns the prepared response directly.
     */
    private static Object run(BaseRepository repository, BaseResponse2<String> response) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.executeRequest(c -> response, continuation));
    }

    /**
     * Returns the thrown ServiceException. Any other exception type fails the instanceof
     * assertion, and no exception at all reaches fail.
     */
    private static ServiceException serviceError(BaseRepository repository, BaseResponse2<String> response) {
        try {
            run(repository, response);
        } catch (Exception e) {
            assertTrue(e instanceof ServiceException);
            return (ServiceException) e;
        }
        fail("no ServiceException");
        return null;
    }

    @Test
    public void failedRequestReachesTheScreenWrappedWithItsFlag() {
        BaseViewModel viewModel = new BaseViewModel();
        IllegalStateException failure = new IllegalStateException("no network");
        viewModel.launch(7, (scope, continuation) -> {
            throw failure;
        });
        // Idling the main looper lets the launched block and its error and finally steps complete
        // before the LiveData values are read.
        shadowOf(Looper.getMainLooper()).idle();

        WrapperException error = (WrapperException) viewModel.getError().getValue();
        assertEquals(7, error.getFlag());
        // The wrapper holds the very exception that was thrown, not a copy.
        assertSame(failure, error.getE());
        assertEquals(Integer.valueOf(7), viewModel.getFinally().getValue());
    }

    @Test
    public void serverErrorAnswersBecomeServiceExceptions() throws Exception {
        BaseRepository repository = new BaseRepository();
        BaseResponse2<String> ok = answer(0, 0, null, "data");
        // ret 0 with code 0 is a success, so the same response object comes back.
        assertSame(ok, run(repository, ok));
        // No envelope fields at all counts as success too.
        BaseResponse2<String> bare = answer(null, null, null, "data");
        assertSame(bare, run(repository, bare));

        // ret 1 with errorcode 10004 throws, and the exception carries 10004 and the server's
        // message.
        ServiceException loginExpired = serviceError(repository, answer(1, null, 10004, null));
        assertEquals(10004, loginExpired.getErrorCode());
        assertEquals("message", loginExpired.getMessage());
        // BaseResponse2's own code counts too, when the server gives no errorcode.
        assertEquals(500, serviceError(repository, answer(0, 500, null, null)).getErrorCode());
    }
}
