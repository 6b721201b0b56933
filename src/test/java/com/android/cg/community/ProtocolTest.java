package com.android.cg.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.cg.community.RSA.RSAUtils;
import com.android.cg.community.base.BaseResponse;
import com.android.cg.community.http.OkHttpUtils;
import com.android.cg.community.model.request.LoginReq;
import com.android.cg.community.model.response.HouseRes;
import com.android.cg.community.utils.JsonUtil;
import com.squareup.okhttp.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    private BaseResponse reply;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void longRequestIsSplitIntoBlocksTheServerReads() throws Exception {
        LoginReq request = new LoginReq();
        LoginReq.Login login = new LoginReq.Login();
        login.setUserName("13800000001");
        login.setPwd("密码".repeat(300));
        request.setModule("user");
        request.setMethod("login");
        request.setParms(login);
        assertTrue(RSAUtils.getEncryptString(JsonUtil.toString(request)).length() > 4 * 256);
        OkHttpUtils.getInstance().post("login", request, BaseResponse.class, basic -> reply = basic);
        TestServer.await(() -> reply != null);
        // the server found the user and compared the whole password: it decrypted every block
        assertEquals("密码错误", reply.getMessage());
        assertEquals("login", reply.getUrl());
    }

    @Test
    public void replyThatIsNotEncryptedIsANetworkError() throws Exception {
        OkHttpUtils.getInstance().post("/../../../missing", RequestBody.create(null, new byte[0]), BaseResponse.class, basic -> reply = basic);
        TestServer.await(() -> reply != null);
        assertFalse(reply.isSuccess());
        assertEquals("网络错误", reply.getError());
        assertEquals("/../../../missing", reply.getUrl());
        assertNull(RSAUtils.getDecryptString("bm90IGVuY3J5cHRlZA=="));
    }

    @Test
    public void badJsonGivesNullObjectAndEmptyList() {
        assertNull(JsonUtil.getObj("{not json", HouseRes.class));
        assertTrue(JsonUtil.getListObj(null, HouseRes.class).isEmpty());
        assertTrue(JsonUtil.getListObj("[{broken", HouseRes.class).isEmpty());
    }
}
