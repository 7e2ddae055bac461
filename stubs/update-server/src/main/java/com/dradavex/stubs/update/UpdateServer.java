/*
 * Stand-in for the vendor's update web service, which cannot be had: a small local HTTP server
 * (the JDK's com.sun.net.httpserver) with two endpoints.
 *   POST <base>/cfu/invoke.php       the CFU service of 002_services (cfu-request in, cfu-response out)
 *   POST <base>/download/check.php   the desktop program's update check (form field v, plain text out)
 */
package com.dradavex.stubs.update;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class UpdateServer
{
	private final HttpServer server;
	private final String latestVersion;
	private final Map<String, String> catalogue;

	/**
	 * @param port the port on this machine's loopback address, 0 for a free one.
	 * @param latestVersion the latest version of the desktop program.
	 * @param catalogue component id -> latest available version.
	 */
	public UpdateServer(int port, String latestVersion, Map<String, String> catalogue) throws IOException
	{
		this.latestVersion = latestVersion;
		this.catalogue = catalogue;
		this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		this.server.createContext("/cfu/invoke.php", this::cfu);
		this.server.createContext("/download/check.php", this::check);
		this.server.start();
	}

	/** The base location, ending with '/'. */
	public String getBase()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop()
	{
		server.stop(0);
	}

	/** Compares dotted version numbers part by part; a missing part counts as 0. */
	static int compareVersions(String a, String b)
	{
		String[] pa = a.trim().split("\\."), pb = b.trim().split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++)
		{
			int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
			int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
			if (x != y) return Integer.compare(x, y);
		}
		return 0;
	}

	private void cfu(HttpExchange ex) throws IOException
	{
		byte[] body = ex.getRequestBody().readAllBytes();
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><cfu-response>");
		StringBuilder components = new StringBuilder();
		String fault = null;
		try
		{
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
			if (!"cfu-request".equals(doc.getDocumentElement().getTagName()))
			{
				throw new IllegalArgumentException("not a cfu-request");
			}
			NodeList list = doc.getDocumentElement().getElementsByTagName("component");
			for (int i = 0; i < list.getLength(); i++)
			{
				Element comp = (Element) list.item(i);
				String id = comp.getAttribute("id");
				NodeList versions = comp.getElementsByTagName("version");
				String installed = versions.getLength() > 0 ? versions.item(0).getTextContent() : "";
				String available = catalogue.get(id);
				if (available == null)
				{
					fault = "Unknown component: " + id;
					continue;
				}
				boolean needsUpdate = compareVersions(installed, available) < 0;
				components.append("<component id=\"").append(xml(id)).append("\" needs-update=\"").append(needsUpdate)
						.append("\"><installed><version>").append(xml(installed)).append("</version></installed>")
						.append("<available><version>").append(xml(available)).append("</version></available></component>");
			}
		}
		catch (Exception e)
		{
			fault = "Cannot read the request: " + e.getMessage();
		}
		if (fault != null)
		{
			out.append("<faultMessage>").append(xml(fault)).append("</faultMessage>");
		}
		out.append(components).append("</cfu-response>");
		send(ex, 200, "text/xml; charset=UTF-8", out.toString());
	}

	private void check(HttpExchange ex) throws IOException
	{
		String v = null;
		for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&"))
		{
			if (pair.startsWith("v="))
			{
				v = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
			}
		}
		String sep = "\n----------------\n";
		if (v == null || v.isEmpty())
		{
			send(ex, 400, "text/plain", "400 Bad request" + sep + "Status: No version given.");
			return;
		}
		String body;
		if (compareVersions(v, latestVersion) < 0)
		{
			body = "200 OK" + sep + "Status: <html><b>A new version (" + latestVersion + ") is available.</b></html>"
					+ sep + "Description: <html>Version " + latestVersion + " replaces " + v + ": a bug-fix release.</html>"
					+ sep + "Download URL: " + getBase() + "download/index.html";
		}
		else
		{
			body = "400 Up to date" + sep + "Status: <html><b>You have the latest version (" + v + ").</b></html>"
					+ sep + "Description: <html>No update is needed.</html>";
		}
		send(ex, 200, "text/plain", body);
	}

	private static String xml(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = ex.getResponseBody())
		{
			os.write(bytes);
		}
	}

	/**
	 * Usage: UpdateServer PORT LATEST_VERSION [COMPONENT=VERSION ...]
	 */
	public static void main(String[] args) throws IOException
	{
		Map<String, String> catalogue = new LinkedHashMap<>();
		for (int i = 2; i < args.length; i++)
		{
			String[] kv = args[i].split("=", 2);
			catalogue.put(kv[0], kv[1]);
		}
		UpdateServer s = new UpdateServer(Integer.parseInt(args[0]), args[1], catalogue);
		System.out.println("Update service stand-in at " + s.getBase() + " (CFU location " + s.getBase()
				+ ", update URL " + s.getBase() + "download/check.php)");
	}
}
