package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenritro.sdkui.bean.CleanResultBean;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ApiClient against a server started on this machine; the answer comes back on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private ReportServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts a server that records the posted body and answers with the given JSON. */
    private String serve(String answer) throws IOException {
        server = new ReportServer(answer);
        return server.url();
    }

    /** Sends an upload and idles the main looper until a callback tells what happened. */
    private String send(String url) throws InterruptedException {
        CleanResultBean bean = new CleanResultBean();
        bean.setMethod("api.client.clean.upload");
        final String[] outcome = new String[1];
        ApiClient.send(RuntimeEnvironment.getApplication(), url, bean, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(String json) {
                outcome[0] = "success " + json;
            }

            @Override
            public void onError(String json, String msg) {
                outcome[0] = "error " + msg;
            }

            @Override
            public void onResult(String json, String msg, boolean isObject) {
                outcome[0] = "result " + msg + " " + isObject + " " + json;
            }
        });
        for (int i = 0; i < 200 && outcome[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome[0];
    }

    @Test
    public void codeZeroWithDataObjectGoesToOnResult() throws Exception {
        String answer = "{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"id\":\"42\"}}";
        assertEquals("result ok true " + answer, send(serve(answer)));
        assertTrue(server.received(), server.received().contains("api.client.clean.upload"));
    }

    @Test
    public void otherCodeGoesToOnError() throws Exception {
        assertEquals("error busy", send(serve("{\"code\":\"1\",\"msg\":\"busy\",\"data\":{}}")));
    }

    @Test
    public void answerWithoutDataGoesToOnErrorWithFixedMessage() throws Exception {
        assertEquals("error 数据异常", send(serve("{\"code\":\"0\",\"msg\":\"ok\"}")));
    }

    /** A failed request reaches the caller's onSuccess with no body; the screens treat it as failure. */
    @Test
    public void serverDownPassesNoBody() throws Exception {
        String url = serve("{}");
        server.stop();
        server = null;
        assertEquals("success null", send(url));
    }
}
