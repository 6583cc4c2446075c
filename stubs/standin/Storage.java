// Stand-in for Aliyun OSS, the file store behind OssUploadUtil (not reachable here): PUT <base>/<bucket>/<key>
// keeps the bytes sent, GET <base>/<bucket>/<key> serves them back.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Storage implements HttpHandler {
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = Servers.body(ex);
        if ("PUT".equals(ex.getRequestMethod())) {
            objects.put(path, body);
            Servers.send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] data = objects.get(path);
        if (data == null) {
            Servers.send(ex, 404, "text/plain", ("NoSuchKey " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            Servers.send(ex, 200, "application/octet-stream", data);
        }
    }
}
