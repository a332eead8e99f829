// Dashboard server stand-in: PolyScope's dashboard server is part of the host program and
// not to be had. It listens on the loopback address, reads one command a line, hands it to
// the first DashBoardAction that can handle it and writes back its answer; a line no action
// handles is answered as not understood.
package com.ur.polyscope.standin;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.util.logging.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;

public final class DashboardServerStandIn {
    private final Set<DashBoardAction> actions;

    public DashboardServerStandIn(Set<DashBoardAction> actions) {
        this.actions = actions;
    }

    public void start(int port) throws IOException {
        final ServerSocket serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        serveInThread(serverSocket.accept());
                    }
                } catch (IOException e) {
                    Log.warning("Dashboard server stopped", e);
                }
            }
        }, "Dashboard server");
        accepting.setDaemon(true);
        accepting.start();
    }

    private void serveInThread(final Socket socket) {
        Thread serving = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket client = socket;
                        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                        PrintWriter out = new PrintWriter(new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8), true)) {
                    String line;
                    // No greeting line is written before the first command here, unlike
                    // PolyScope's dashboard server, which sends one as soon as a client connects.
                    while ((line = in.readLine()) != null) {
                        out.println(answer(line.trim()));
                    }
                } catch (IOException e) {
                    Log.warning("Dashboard connection closed", e);
                }
            }
        }, "Dashboard connection");
        serving.setDaemon(true);
        serving.start();
    }

    private String answer(String command) {
        for (DashBoardAction each : actions) {
            if (each.canHandleMessage(command)) {
                return each.execute(command);
            }
        }
        return "Could not understand: '" + command + "'";
    }
}
