package backend;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in (see Backend): uploaded files (the content service). A signed-in
 * user's multipart upload (part "file") to v1/content/uploadimg or v1/content/uploadfile is kept
 * and answered with its address on the image server (oss-img/upload/NAME), which serves it back.
 */
public class Content {

    private final Backend backend;
    private final Map<String, byte[]> files = new LinkedHashMap<>();          // stored name -> bytes

    Content(Backend backend) {
        this.backend = backend;
        backend.on("POST", "v1/content/uploadimg", this::upload);
        backend.on("POST", "v1/content/uploadfile", this::upload);
        backend.on("GET", "upload/{name}", this::download);
    }

    // ------------------------------------------------------------------ test's own calls

    /** The addresses of the files uploaded so far, in order. */
    public synchronized List<String> uploads() {
        List<String> urls = new ArrayList<>();
        for (String name : files.keySet()) {
            urls.add(url(name));
        }
        return urls;
    }

    // ------------------------------------------------------------------ calls

    private synchronized Object upload(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(r.header("Content-Type")));
        if (!boundary.find()) {
            throw new Backend.Failure("20002", "请选择文件");
        }
        // ISO-8859-1 keeps one char per byte, so the part's offsets are the body's.
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher file = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (file.find()) {
                // the part's content runs to the CRLF before the next boundary
                byte[] bytes = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String original = file.group(1);
                String name = (files.size() + 1) + original.substring(Math.max(0, original.lastIndexOf('.')));
                files.put(name, bytes);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("path", url(name));
                item.put("name", original);
                return item;
            }
        }
        throw new Backend.Failure("20002", "请选择文件");
    }

    private synchronized Object download(Backend.Request r) throws Backend.Failure {
        byte[] bytes = files.get(r.vars.get("name"));
        if (bytes == null) {
            throw new Backend.Failure("404", "文件不存在");
        }
        String type = URLConnection.guessContentTypeFromName(r.vars.get("name"));
        return new Backend.Raw(bytes, type != null ? type : "application/octet-stream");
    }

    /** The address of a stored file on the image server. */
    private String url(String name) {
        return backend.url("oss-img") + "upload/" + name;
    }
}
