/*
 * Serves the server socket opened by the first running instance on a background thread. It accepts
 * one connection at a time, reads a single line, then closes both the reader and the client
 * socket. The loop ends when the server socket is closed or when accepting or reading throws an
 * IOException.
 */
package com.dradavex.darcy.desktop.gui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

final class InstanceListener implements Runnable {

	private ServerSocket serverSocket;

	InstanceListener(ServerSocket serverSocket) {
		this.serverSocket = serverSocket;
	}

	@Override
	public final void run() {
		boolean finished = false;
		while (!finished) {
			// Checked before each accept, so closing the socket stops the loop at the next pass.
			if (serverSocket.isClosed()) {
				finished = true;
				continue;
			}
			try {
				// Read from socket.
				Socket clientSocket = serverSocket.accept();
				BufferedReader in = new BufferedReader(new InputStreamReader(
						clientSocket.getInputStream()));
				String line = in.readLine();

				// readLine drops the line ending, so both sides are trimmed to compare the marker
				// without its trailing newline.
				if (NEW_INSTANCE_ID.trim().equals(line.trim())) {
				}
				in.close();
				clientSocket.close();
			} catch (IOException ex) {
				finished = true;
			}
		}
	}

	/**
	 * Must match the marker that SingleInstance writes when a second copy starts.
	 */
	private static final String NEW_INSTANCE_ID = "$$NewInstance$$\n";
}
