/*
 * Robolectric tests of the reply parsers and the request callback. Response and YHResponse parse a
 * JSON reply into the given bean and toast for codes 403 and 500; on 403 YHResponse also starts
 * LoginActivity and marks the app logged out. ImResponse reads a named JSON array into beans, and
 * YHResultCallback.onError chooses its toast by network state. A multipart file post is checked by
 * downloading the stored file again.
 */
package norrira.com.cn.zhxq.jy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.seadrainter.util.manager.AppManager;
import com.squareup.okhttp.Request;

import http.IMOkHttpClientManager;
import http.ImResponse;
import http.Response;
import http.YHResponse;
import http.YHResultCallback;
import http.model.BaseInfo;
import http.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import norrira.com.cn.zhxq.jy.net.FlowConsts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The reply helpers, the request error messages and the file post, which no screen uses yet.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    @Rule
    public StandIn standIn = new StandIn();
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void responseToastsTheServerOrDefaultMessageFor403And500Only() {
        // An empty msg makes the default 403 text appear; the parsed bean is still returned with
        // its code.
        assertEquals("403", Response.getResult(context, "{\"code\":\"403\",\"msg\":\"\"}", BaseInfo.class).getCode());
        assertEquals("请先登录系统", ShadowToast.getTextOfLatestToast());
        Response.getResult(context, "{\"code\":\"500\",\"msg\":\"\"}", BaseInfo.class);
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        // A non-empty msg from the server replaces the default text.
        Response.getResult(context, "{\"code\":\"403\",\"msg\":\"登录已过期\"}", BaseInfo.class);
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        // Toasts are cleared so the null check below shows that code 200 raised none.
        ShadowToast.reset();
        assertTrue(Response.getResult(context, "{\"code\":\"200\",\"msg\":\"好\"}", BaseInfo.class).isSuccess());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yhResponse403AlsoOpensTheLoginAndLogsOut() {
        // A started Activity, not the Application, is passed so the login intent it starts can be
        // read from its shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YHResponse.getResult(activity, "{\"code\":\"403\",\"msg\":\"\"}", BaseInfo.class);
        assertEquals("请先登录系统", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppManager.getInstance().isLoginOut());
    }

    @Test
    public void imResponseReadsARowListIntoTheGivenType() {
        // The second argument names the JSON array to read; each element becomes a UserInfo, in
        // order.
        List<?> rows = ImResponse.getBaseInfos("{\"code\":\"200\",\"rows\":[{\"nickname\":\"王\"},{\"nickname\":\"李\"}]}",
                "rows", UserInfo.class);
        assertEquals(2, rows.size());
        assertEquals("李", ((UserInfo) rows.get(1)).getNickname());
    }

    @Test
    public void requestErrorBlamesTheSystemOrTheNetwork() {
        YHResultCallback<String> callback = new YHResultCallback<String>(context);
        // Robolectric reports a connected network by default, so the IOException gets the
        // busy-system toast.
        callback.onError(null, new IOException());
        assertEquals("系统繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        // With no active network, the same error gets the network-error toast instead.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        callback.onError(null, new IOException());
        assertEquals("网络异常，请检查您的网络!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filePostReachesTheServerAndAnswersOnTheMainThread() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // These bytes are written to the upload and must come back byte for byte from the download
        // at the end.
        byte[] bytes = { (byte) 0xff, (byte) 0xd8, 13, 10, '-', '-', 0, 1 };
        Files.write(file.toPath(), bytes);
        final String[] reply = new String[1];
        // The file goes under form field file with a fileBucket parameter; the callback also
        // asserts that it runs on the main looper.
        YHHttpFrameExtend.okHttpPostAsynFile(context, FlowConsts.zhxq_upload_htm, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                reply[0] = response;
            }
        }, file, "file", new IMOkHttpClientManager.Param("fileBucket", "serviceCommit"));
        // The reply arrives asynchronously, so the test thread waits until the callback has stored
        // it.
        StandIn.await(() -> reply[0] != null);

        // The first two rows of the reply, joined, form the URL the stored file is read back from.
        List<String> rows = new com.google.gson.Gson().fromJson(reply[0], FileBean.class).getRows();
        try (InputStream in = new URL(rows.get(0) + rows.get(1)).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
