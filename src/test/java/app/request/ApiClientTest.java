package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenritro.sdkui.bean.CleanResultBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ApiClient against a server started on this machine; the answer comes back on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpServer server;
    private String received;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts a server that records the posted body and answers with the given JSON. */
    private String serve(final String answer) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clean/report", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                received = read(exchange.getRequestBody());
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/clean/report";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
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
        assertTrue(received, received.contains("api.client.clean.upload"));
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
        server.stop(0);
        server = null;
        assertEquals("success null", send(url));
    }
}
