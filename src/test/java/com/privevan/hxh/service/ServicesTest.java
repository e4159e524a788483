/*
 * Runs the service layer over HTTP against the test backend and checks how
 * BaseServiceImpl.enqueueRequest maps each outcome. Body code 0 goes to the success callback with
 * data, a non-zero body code goes to the error callback with the server message, an HTTP error
 * status goes with its code and reason, and an unreachable host gives local error 1000. Every
 * callback appends to one list, and next() waits for and consumes one entry, so each request is
 * checked in turn.
 */
package com.privevan.hxh.service;

import com.privevan.hxh.TestSupport;
import com.privevan.hxh.entity.vo.SendSmsCodeVo;
import com.privevan.hxh.entity.vo.UploadResultVO;
import com.privevan.hxh.http.callback.ErrorCallback;
import com.privevan.hxh.http.entity.ResponseEntity;
import com.privevan.hxh.service.define.impl.BaseServiceImpl;
import com.privevan.hxh.service.define.impl.CommonServiceImpl;
import com.privevan.hxh.service.define.impl.UserServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.POST;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * A path the backend does not serve, used to get an HTTP 404 through the shared retrofit
     * configuration.
     */
    interface MissingApi {
        @POST("api/missing")
        Call<ResponseEntity<Object>> call();
    }

    private final List<Object> results = new ArrayList<>();
    /**
     * Flattens code, message and isLocal into one string such as "404 Client Error false", so that
     * errors and data share the results list.
     */
    private final ErrorCallback error = (code, msg, isLocal) -> results.add(code + " " + msg + " " + isLocal);
    private final BaseServiceImpl base = new BaseServiceImpl();

    /**
     * Blocks by idling the looper until a result arrives, then removes the oldest, so results are
     * read strictly in order.
     */
    private Object next() {
        TestSupport.idleUntil(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void bodyCodeZeroGivesDataOtherCodesAndStatusesGiveErrors() {
        UserServiceImpl users = new UserServiceImpl();
        users.sendVerifyCode("13900001801", "0", results::add, error);
        // The success callback receives the body's data, here SendSmsCodeVo, whose countdown comes
        // from the backend constant.
        assertEquals(BackendServer.COUNTDOWN, ((SendSmsCodeVo) next()).countdown);
        users.login("13900001801", "abc123", results::add, error);
        // A non-zero body code is passed to the error callback together with the server's message,
        // with isLocal false.
        assertEquals(BackendServer.BAD_LOGIN + " 手机号或密码错误 false", next());
        base.enqueueRequest(BaseServiceImpl.retrofit.create(MissingApi.class).call(), results::add, error);
        assertEquals("404 Client Error false", next());
        // Port 1 on localhost refuses the connection, so the request never gets a response and the
        // failure is reported as local.
        base.enqueueRequest(BaseServiceImpl.retrofit.newBuilder().baseUrl("http://localhost:1/").build()
                .create(MissingApi.class).call(), results::add, error);
        // A failed connection becomes code 1000 with isLocal true and a fixed message.
        assertEquals("1000 服务器离家出走了 true", next());
    }

    @Test
    public void uploadedFileDownloadsAgain() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // The bytes include a zero, CR LF and two dashes; the exact round trip at 307 shows that
        // the multipart upload passes them unchanged.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 0, '\r', '\n', '-', '-', 1};
        Files.write(file.toPath(), bytes);
        CommonServiceImpl common = new CommonServiceImpl();
        common.uploadFile(file, results::add, error);
        // The upload result's imgPath is a full URL that downloadFile can fetch directly.
        common.downloadFile(((UploadResultVO) next()).imgPath, results::add, error);
        assertArrayEquals(bytes, ((ResponseBody) next()).bytes());
        // A missing file gives the same 404 mapping as a missing API path.
        common.downloadFile(TestSupport.BACKEND.url() + "files/missing", results::add, error);
        assertEquals("404 Client Error false", next());
        common.downloadFile("http://localhost:1/x", results::add, error);
        assertEquals("1000 服务器离家出走了 true", next());
    }
}
