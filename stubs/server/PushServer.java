// Stand-in for the push server VoiceService holds its connection to (the real one is not available): a plain TCP
// server that accepts any number of clients and keeps every line they send (the heartbeat JSON, the bound clients'
// commands). It sends nothing back. VoiceService names the host push.example on port 2588; point that name at this
// machine with the JVM setting -Djdk.net.hosts.file=<file with "127.0.0.1 push.example"> (see README).
// Run alone: java -cp target/classes server.PushServer 2588
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class PushServer {

    public final ServerSocket serverSocket;
    /** Every line received, in order of arrival. */
    public final List<String> lines = new CopyOnWriteArrayList<>();
    /** Every client accepted so far (closed ones included). */
    public final List<Socket> clients = new CopyOnWriteArrayList<>();

    public PushServer(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(this::acceptLoop, "push-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public static PushServer start(int port) {
        try {
            return new PushServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("push server cannot listen on " + port, e);
        }
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                clients.add(client);
                Thread reader = new Thread(() -> read(client), "push-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket client) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                System.out.println("push server got: " + line);
                lines.add(line);
            }
        } catch (IOException ignored) {
        }
    }

    public void stop() {
        try {
            serverSocket.close();
            for (Socket client : clients) client.close();
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws InterruptedException {
        PushServer server = start(Integer.parseInt(args.length > 0 ? args[0] : "2588"));
        System.out.println("push server listening on " + server.getPort());
        new CountDownLatch(1).await();
    }
}
