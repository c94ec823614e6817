package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see Backend): the parks, their companies and the users'
 * enterprise authentications. An application waits (status 0, 认证中) until the park reviews it,
 * which is a test's own call: approved (1) makes the company one of the user's (what login_info
 * lists, the default one first), 2 is refused, 3 is an email confirmation that timed out. The
 * user cancels a waiting application, applies again after a timeout, and picks the default among
 * the approved ones. The work card (the access system's QR image) is for users of a company.
 */
public class Enterprises {

    /** One user's application for a company's authentication, in the fields the app reads. */
    public static class Application {
        public String id;
        public String userId;
        public String parkId;
        public String parkName;
        public String enterpriseId;
        public String enterpriseName;
        public String orgName;
        public String realName;
        public String email;
        public String idCardNum;
        public int identityType;
        public String faceUrl;
        public String status = "0";
        public String isDefault = "0";
    }

    private final Backend backend;
    private final List<Map<String, String>> parks = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> companies = new LinkedHashMap<>();   // parkId -> companies
    private final List<Application> applications = new ArrayList<>();
    private int nextId = 1;

    Enterprises(Backend backend) {
        this.backend = backend;
        backend.on("GET", "v1/auth/area/group/park_list", r -> parks);
        backend.on("GET", "v1/auth/area/enterprise/park/get_park_enterprise", r -> companies.getOrDefault(r.query.get("parkId"), new ArrayList<>()));
        backend.on("POST", "v1/api/enterprise/apply", this::apply);
        backend.on("POST", "v1/api/enterprise/list", this::list);
        backend.on("GET", "v1/api/enterprise/detail/{id}", this::mine);
        backend.on("POST", "v1/api/enterprise/delete/{id}", this::cancel);
        backend.on("POST", "v1/api/enterprise/reapply/{id}", this::reapply);
        backend.on("POST", "v1/api/enterprise/update/{id}", this::makeDefault);
        backend.on("GET", "v1/pangu/get_qr_code", this::workCard);
    }

    // ------------------------------------------------------------------ test's own calls

    /** Adds a park with its companies, given as {id, name, emailSuffix} triples. */
    public synchronized void addPark(String id, String name, String... companyFields) {
        Map<String, String> park = new LinkedHashMap<>();
        park.put("id", id);
        park.put("name", name);
        parks.add(park);
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i + 2 < companyFields.length; i += 3) {
            Map<String, String> c = new LinkedHashMap<>();
            c.put("id", companyFields[i]);
            c.put("name", companyFields[i + 1]);
            c.put("emailSuffix", companyFields[i + 2]);
            list.add(c);
        }
        companies.put(id, list);
    }

    /** The applications made so far, oldest first. */
    public synchronized List<Application> applications() {
        return new ArrayList<>(applications);
    }

    /** The park reviews an application: 1 approved, 2 refused, 3 its email confirmation timed out. */
    public synchronized void review(String id, int status) {
        for (Application a : applications) {
            if (a.id.equals(id)) {
                a.status = String.valueOf(status);
                if (status == 1) {
                    Accounts.Account user = backend.accounts.userById(a.userId);
                    a.isDefault = user.enterprises.isEmpty() ? "1" : "0";
                    Map<String, String> c = new LinkedHashMap<>();
                    c.put("id", a.enterpriseId);
                    c.put("name", a.enterpriseName);
                    List<Map<String, String>> list = new ArrayList<>(user.enterprises);
                    list.add(c);
                    user.enterprises = list;
                }
            }
        }
    }

    // ------------------------------------------------------------------ calls

    private synchronized Object apply(Backend.Request r) throws Backend.Failure {
        Accounts.Account user = backend.accounts.requireUser(r);
        Application a = r.json(Application.class);
        Map<String, String> company = null;
        for (Map<String, String> c : companies.getOrDefault(a.parkId, new ArrayList<>())) {
            company = c.get("id").equals(a.enterpriseId) ? c : company;
        }
        if (company == null) {
            throw new Backend.Failure("20011", "请选择园区的公司");
        }
        if (a.realName == null || a.realName.isEmpty()) {
            throw new Backend.Failure("20012", "请填写真实姓名");
        }
        for (Application other : applications) {
            if (other.userId.equals(user.userId) && other.enterpriseId.equals(a.enterpriseId)
                    && ("0".equals(other.status) || "1".equals(other.status))) {
                throw new Backend.Failure("20013", "该企业已认证或认证中");
            }
        }
        a.id = String.valueOf(nextId++);
        a.userId = user.userId;
        a.status = "0";
        a.isDefault = "0";
        a.enterpriseName = company.get("name");
        a.orgName = r.string("departmentName");
        a.email = r.string("userEmail");
        applications.add(a);
        return null;
    }

    /** The user's applications, newest first, a page at a time. */
    private synchronized Object list(Backend.Request r) throws Backend.Failure {
        Accounts.Account user = backend.accounts.requireUser(r);
        List<Application> own = new ArrayList<>();
        for (Application a : applications) {
            if (a.userId.equals(user.userId)) {
                own.add(0, a);
            }
        }
        int pageNo = Math.max(1, r.json().has("pageNo") ? r.json().get("pageNo").getAsInt() : 1);
        int pageSize = Math.max(1, r.json().has("pageSize") ? r.json().get("pageSize").getAsInt() : 20);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current", pageNo);
        data.put("size", pageSize);
        data.put("pages", (own.size() + pageSize - 1) / pageSize);
        data.put("records", own.subList(Math.min(own.size(), (pageNo - 1) * pageSize), Math.min(own.size(), pageNo * pageSize)));
        return data;
    }

    private synchronized Application mine(Backend.Request r) throws Backend.Failure {
        Accounts.Account user = backend.accounts.requireUser(r);
        for (Application a : applications) {
            if (a.id.equals(r.vars.get("id")) && a.userId.equals(user.userId)) {
                return a;
            }
        }
        throw new Backend.Failure("20014", "认证记录不存在");
    }

    private synchronized Object cancel(Backend.Request r) throws Backend.Failure {
        Application a = mine(r);
        if (!"0".equals(a.status)) {
            throw new Backend.Failure("20015", "只能取消认证中的申请");
        }
        applications.remove(a);
        return null;
    }

    private synchronized Object reapply(Backend.Request r) throws Backend.Failure {
        Application a = mine(r);
        if (!"3".equals(a.status)) {
            throw new Backend.Failure("20016", "只能重新认证邮件超时的申请");
        }
        a.status = "0";
        return null;
    }

    /** An approved company becomes the user's default: first of the user's companies. */
    private synchronized Object makeDefault(Backend.Request r) throws Backend.Failure {
        Application a = mine(r);
        if (!"1".equals(a.status) || !"1".equals(r.string("isDefault"))) {
            throw new Backend.Failure("20017", "只能把认证通过的企业设为默认");
        }
        Accounts.Account user = backend.accounts.userById(a.userId);
        for (Application other : applications) {
            if (other.userId.equals(a.userId)) {
                other.isDefault = other == a ? "1" : "0";
            }
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> c : user.enterprises) {
            if (c.get("id").equals(a.enterpriseId)) {
                list.add(0, c);
            } else {
                list.add(c);
            }
        }
        user.enterprises = list;
        return null;
    }

    /** The work card: a QR image (PNG, base64) of the user at the default company, for the access system. */
    private Object workCard(Backend.Request r) throws Backend.Failure {
        Accounts.Account user = backend.accounts.requireUser(r);
        List<Map<String, String>> own = user.enterprises;
        if (own.isEmpty()) {
            throw new Backend.Failure("20010", "请先完成企业认证");
        }
        String content = "{\"userId\":\"" + user.userId + "\",\"enterpriseId\":\"" + own.get(0).get("id") + "\"}";
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 240; x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
