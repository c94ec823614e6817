package backend;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        Backend.Part file = r.parts().get("file");
        if (file != null && file.fileName != null) {
            String original = file.fileName;
            String name = (files.size() + 1) + original.substring(Math.max(0, original.lastIndexOf('.')));
            files.put(name, file.bytes);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("path", url(name));
            item.put("name", original);
            return item;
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
