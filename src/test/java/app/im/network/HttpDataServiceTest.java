package app.im.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.interceptor.ApiConfig;

import com.google.gson.Gson;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The chat server's common HTTP controller client: DataFromClient JSON in, DataFromServer JSON out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpDataServiceTest {

    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    @Test
    public void postsTheRequestAndParsesTheAnswer() throws Exception {
        final String[] body = new String[1];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/RainbowChatServer/", ex -> {
            body[0] = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = "{\"success\":true,\"returnValue\":\"[1,2]\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        });
        server.start();
        ApiConfig.chatServerUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/RainbowChatServer/";

        DataFromServer dfs = HttpDataService.getInstance().getService()
                .send(DataFromClient.create().setProcessorId(1016).setJobDispatchId(25).setActionId(7).setNewData("100"), true, 0);

        assertTrue(dfs.isSuccess());
        assertEquals("[1,2]", dfs.getReturnValue());
        DataFromClient sent = new Gson().fromJson(body[0], DataFromClient.class);
        assertEquals(1016, sent.getProcessorId());
        assertEquals(25, sent.getJobDispatchId());
        assertEquals(7, sent.getActionId());
        assertEquals("100", sent.getNewData());
    }

    @Test
    public void aDeadServerGivesAFailedAnswer() {
        ApiConfig.chatServerUrl = "http://127.0.0.1:1/RainbowChatServer/";
        DataFromServer dfs = HttpDataService.getInstance().getService().send(DataFromClient.create(), true, 2000);
        assertFalse(dfs.isSuccess());
    }
}
