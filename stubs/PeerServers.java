import java.net.ServerSocket;

/**
 * Stand-in for the peernet proxy, dyndns, update and www servers: listens on their ports and
 * accepts and closes each connection until stopped. Run: java stubs/PeerServers.java
 */
public class PeerServers {
  public static void main(String[] args) throws Exception {
    for (int port : new int[] {9999, 9998, 8888, 8080, 80}) {
      ServerSocket server = new ServerSocket(port);
      new Thread(() -> {
        while (true) {
          try {
            server.accept().close();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }).start();
    }
  }
}
