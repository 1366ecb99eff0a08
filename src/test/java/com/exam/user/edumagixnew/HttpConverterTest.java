/*
 * Runs Http_converter.serverData against a local HttpServer on a free loopback port. The server
 * records the method and body it receives and replies with JSON wrapped in an XML declaration and
 * a string element, with &amp;, &lt; and &gt; entities inside. The test checks both directions.
 * The reply must come back as the bare JSON with those entities turned back into characters, and
 * the parameters must have gone out as a URL-encoded POST form body.
 */
package com.exam.user.edumagixnew;

import static org.junit.Assert.assertEquals;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.http_converter.Http_converter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpConverterTest {

    @Test
    public void serviceReplyLosesItsXmlEnvelopeAndParamsArePostedAsAForm() throws Exception {
        // A one-slot array lets the handler lambda, which runs on the server's own thread, pass
        // the request line back to the test; a plain local variable cannot be assigned from inside
        // a lambda.
        final String[] request = new String[1];
        // Port 0 lets the system choose a free port, which is read back through getAddress() when
        // the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/DownloadService.asmx/Login", exchange -> {
            request[0] = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"http://tempuri.org/\">"
                    + "[{\"name\":\"Tom &amp; Jerry &lt;3&gt;\",\"error\":\"false\"}]</string>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("mobileno", "98 76&5");
            String reply = new Http_converter().serverData(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/DownloadService.asmx/Login", params);

            assertEquals("[{\"name\":\"Tom & Jerry <3>\",\"error\":\"false\"}]", reply);
            // Form encoding turns the space into + and the & into %26, so the value cannot be
            // mistaken for the start of a second parameter.
            assertEquals("POST mobileno=98+76%265", request[0]);
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop(0);
        }
    }
}
