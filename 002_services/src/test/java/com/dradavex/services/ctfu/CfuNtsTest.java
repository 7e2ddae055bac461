/*
 * Tests CfuNts against local HTTP endpoints: a catalogue server giving a normal answer, a port
 * with nothing listening, and a server whose answer has the wrong root element. The first test
 * checks the parsed components and update flags; the other two check that invoke fails with
 * NtsInvokeException.
 */
package com.dradavex.services.ctfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradavex.services.NtsInvokeException;
import com.dradavex.stubs.update.UpdateServer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class CfuNtsTest
{
	@Test
	public void invokeReportsWhichComponentsNeedAnUpdate() throws Exception
	{
		Map<String, String> catalogue = new LinkedHashMap<>();
		catalogue.put("desktop", "1.0.1.0");
		catalogue.put("engine", "2.0");
		UpdateServer server = new UpdateServer(0, "1.0.1.0", catalogue);
		try
		{
			CfuNts nts = new CfuNts(server.getBase());
			nts.setParameter("desktop", "1.0.0.0");
			nts.setParameter("engine", "2.0");
			nts.invoke();
			CfuResponse response = nts.getResponse();
			assertEquals(null, response.getFaultMessage());
			assertEquals(2, response.getComponents().size());
			CfuComponent desktop = response.getComponents().get(0);
			assertEquals("desktop", desktop.getId());
			assertEquals(Boolean.TRUE, desktop.isNeedsUpdate());
			assertEquals("1.0.1.0", desktop.getAvailable().getVersion());
			assertEquals("1.0.0.0", desktop.getInstalled().getVersion());
			CfuComponent engine = response.getComponents().get(1);
			assertEquals(Boolean.FALSE, engine.isNeedsUpdate());
			assertEquals("2.0", engine.getAvailable().getVersion());
			assertTrue(response.needsAnyUpdate());
		}
		finally
		{
			server.stop();
		}
	}

	@Test(expected = NtsInvokeException.class)
	public void unreachableServiceFails() throws Exception
	{
		int port;
		// Binding port 0 on loopback and then closing the socket yields a port with nothing
		// listening, so invoke cannot connect.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			port = socket.getLocalPort();
		}
		new CfuNts("http://127.0.0.1:" + port + "/").invoke();
	}

	@Test
	public void answerWithAnotherRootFails() throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/cfu/invoke.php", ex -> {
			byte[] body = "<cfu-request/>".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try
		{
			CfuNts nts = new CfuNts("http://127.0.0.1:" + server.getAddress().getPort() + "/");
			nts.invoke();
			// Reached only if invoke returns normally; the NtsInvokeException handler does not
			// catch this AssertionError, so the test fails.
			throw new AssertionError("no exception");
		}
		catch (NtsInvokeException expected)
		{
			assertEquals("Cannot create CFU response.", expected.getMessage());
		}
		finally
		{
			// Stops the server with no delay, whether the test passed or failed.
			server.stop(0);
		}
	}
}
