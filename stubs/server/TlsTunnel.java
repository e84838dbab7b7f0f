// Backend stand-in (stubs/server): the https side of the stand-in for the app's plain OkHttp calls.
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * An HTTP proxy for https: the screens' plain {@code new OkHttpClient()} calls to https URLs reach
 * it through the JVM's https.proxyHost / https.proxyPort. It answers CONNECT, ends the tunnel's TLS
 * with a certificate for the https hosts those calls name (made once by the JDK's keytool, see
 * {@link #trustStore()}: the app's JVM trusts it through javax.net.ssl.trustStore) and hands each
 * request inside to the stand-in's HTTP server.
 */
final class TlsTunnel {
    static final String PASSWORD = "stubserver";
    private static final String HOSTS = "dns:shop.example,dns:www.goods-host.example,dns:www.mall-host.example,"
            + "dns:aip.baidubce.com,dns:api.map.baidu.com";

    private final ServerSocket socket;
    private final SSLContext tls;
    private final int target;

    TlsTunnel(int port, int target) throws IOException {
        this.target = target;
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(trustStore())) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "stub-server-tls");
        accept.setDaemon(true);
        accept.start();
    }

    /** The key store with the certificate (PKCS12, password {@link #PASSWORD}); made on first use. */
    static synchronized File trustStore() throws IOException {
        File file = new File(System.getProperty("java.io.tmpdir"), "stub-server-tls.p12");
        if (!file.isFile()) {
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub-server", "-ext", "SAN=" + HOSTS, "-storetype", "PKCS12",
                    "-keystore", file.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .inheritIO().start();
            try {
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        return file;
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread t = new Thread(() -> serve(client), "stub-server-tunnel");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client; Socket plain = new Socket(InetAddress.getLoopbackAddress(), target)) {
            InputStream in = c.getInputStream();
            while (!readLine(in).isEmpty()) {
                // the CONNECT line and its headers
            }
            OutputStream out = c.getOutputStream();
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            SSLSocket inside = (SSLSocket) tls.getSocketFactory().createSocket(c, "localhost", c.getPort(), true);
            inside.setUseClientMode(false);
            Thread up = new Thread(() -> pipe(inside, plain), "stub-server-tunnel-up");
            up.setDaemon(true);
            up.start();
            pipe(plain, inside);
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException | UnsupportedOperationException e) {
            // closed
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.append((char) b);
            }
        }
        return line.toString();
    }
}
