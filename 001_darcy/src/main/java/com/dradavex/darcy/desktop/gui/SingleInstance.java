/*
 * Detects an already running copy through local TCP port 44331. The first process to bind the port
 * keeps it, starts an InstanceListener thread and counts as the first instance. A later process
 * fails to bind, connects to that port, sends the marker line and gets false. It also holds a
 * helper that enables or disables a whole component tree.
 */
package com.dradavex.darcy.desktop.gui;

import java.awt.Component;
import java.awt.Container;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

public class SingleInstance {

	SingleInstance() {
	}

	// Verify that no other instance is running
	public static boolean isFirstInstance() {
		try {
			// Binds to the local host address with a backlog of 10 pending connections, and the
			// socket stays open for the listener thread.
			ServerSocket serverSocket = new ServerSocket(44331, 10,
					InetAddress.getLocalHost());
			Thread t = new Thread(new InstanceListener(serverSocket));
			t.start();
		} catch (UnknownHostException e) {
		} catch (IOException e) {
			// Binding failed, usually because the port is taken. If connecting also fails, nothing
			// is listening there, so this process is treated as the first.
			try {
				Socket clientSocket = new Socket(InetAddress.getLocalHost(),
						44331);
				OutputStream out = clientSocket.getOutputStream();
				out.write(NEW_INSTANCE_ID.getBytes());
				out.close();
				clientSocket.close();
			} catch (Exception ex) {
				return true;
			}
			return false;
		}
		return true;
	}

	// Enable or disable a component.
	public static void setEnabledRecursive(Container c, boolean value) {
		// Applies the flag to c and then to every descendant, recursing into each child that is
		// itself a Container.
		c.setEnabled(value);
		for (Component cc : c.getComponents()) {
			if (cc instanceof Container) {
				setEnabledRecursive((Container) cc, value);
			} else {
				cc.setEnabled(value);
			}
		}
	}

	private static final String NEW_INSTANCE_ID = "$$NewInstance$$\n";
}
