/*
 * Tests run PeerPortChecker.main while local ServerSocket listeners hold chosen ports, and compare
 * its captured standard output. The helper opens the listeners, redirects System.out, runs main,
 * then restores output and closes the sockets, so each test only picks which ports listen.
 */
package com.norrovia.tools;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import org.junit.Test;

/**
 * Runs the checker against test listeners on this machine, named through stubs/hosts.
 */
public class PeerPortCheckerTest {

  private String checkWithListeners(int... ports) throws Exception {
    ServerSocket[] servers = new ServerSocket[ports.length];
    PrintStream stdout = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      for (int i = 0; i < ports.length; i++) {
        servers[i] = new ServerSocket(ports[i]);
      }
      // Output is redirected only after every listener binds, so a bind failure produces no
      // captured text.
      System.setOut(new PrintStream(out, true));
      PeerPortChecker.main(new String[0]);
    } finally {
      System.setOut(stdout);
      for (ServerSocket server : servers) {
        // Slots stay null when an earlier bind threw, hence the check.
        if (server != null) server.close();
      }
    }
    // Dropping carriage returns lets the expected strings end in plain newlines on any platform.
    return out.toString().replace("\r", "");
  }

  @Test
  public void allPortsOpenPrintsOnlySuccess() throws Exception {
    assertEquals("Peernet connections are functioning properly.\n",
        checkWithListeners(9999, 9998, 8888, 8080, 80));
  }

  @Test
  public void closedPortsAreReportedInOrderWithoutSuccess() throws Exception {
    // With only 9999 and 8888 listening, the three unopened ports are reported in this order and
    // no success line is printed.
    assertEquals("Outbound connection failed, port: 9998\n"
        + "Outbound connection failed, port: 8080\n"
        + "Outbound connection failed, port: 80\n",
        checkWithListeners(9999, 8888));
  }
}
