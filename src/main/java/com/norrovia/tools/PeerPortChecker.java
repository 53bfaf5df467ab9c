package com.norrovia.tools;

import java.net.Socket;

/**
 * The Port Checker attempts connections to all of the related hosts
 * necessary to determine if the required ports are fully accessible from the machine/network
 * that it is being executed in.
 *
 * The application will be functional if the PeerPortChecker successfully runs and reports a
 * message stating that the related ports are fully accessible. If an error is
 * thrown, or if the PeerPortChecker reports a connection failed, then the application may not be
 * functional until the networking configuration is corrected.
 */
public class PeerPortChecker {

  /**
   * Runs the Port Checker.
   */
  public static void main(String[] args) {
    String testHosts[][] = {{"proxy1.peernet.example", "9999"}, 
                            {"proxy1.peernet.example", "9998"},
                            {"dyndns.peernet.example", "8888"},
                            {"update.peernet.example", "8080"},
                            {"www.peernet.example", "80"}};
    boolean fail = false;

    for (int i = 0; i < testHosts.length; i++) {
      int port = Integer.parseInt(testHosts[i][1]);

      System.err.println(">> Checking outbound connection to: " + testHosts[i][0] + " port: " + port);
      try {
        // Any exception, including an unknown host or refused connection, counts as a failure for
        // this pair; checking continues with the next host.
        Socket s = new Socket(testHosts[i][0], port);
        s.close();
        System.err.println("Success");
      } catch (Exception e) {
        // Failure messages go to standard output while progress, errors and stack traces go to
        // standard error, so a caller reading only stdout sees just the failed ports and, if all
        // pass, the final message.
        System.out.println("Outbound connection failed, port: " + port);
        System.err.println("Error connecting to: " + testHosts[i][0] + ", port: " + port);
        e.printStackTrace();
        fail = true;
      }
    }
      // Printed only when every host and port connected; one failure suppresses it.
      if (!fail) System.out.println("Peernet connections are functioning properly.");
  }
}
