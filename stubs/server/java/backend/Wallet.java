package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): the park's one-card wallet (HaoFan), a billing
 * service. Each time a signed-in user asks, the pay code is a new member code, which a booth's
 * scanner would charge. No booth charges anything here: the payment poll answers unpaid until a
 * test's own call (pay) records a payment to a code, which the next poll then answers, once. The
 * member sync (a signed request answered in the partner's own JSON, not the envelope) gives a
 * member's balance in cents: 0 until a test's own call sets it, lowered by each payment.
 */
public class Wallet {

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();                 // member code -> mobile
    private final Map<String, Map<String, String>> payments = new HashMap<>();  // member code -> payment
    private final Map<String, Long> balances = new HashMap<>();                // mobile -> cents

    Wallet(Backend backend) {
        this.backend = backend;
        backend.on("GET", "v1/haofan/get_code", this::payCode);
        backend.on("GET", "v1/haofan/get_pay", this::payment);
        backend.on("POST", "v1/haofan/member/sync", this::memberSync);
    }

    // ------------------------------------------------------------------ test's own calls

    /** Sets a member's balance, in cents. */
    public synchronized void setBalance(String mobile, long cents) {
        balances.put(mobile, cents);
    }

    /** A booth charges a pay code: the payment is recorded and the member's balance lowered. */
    public synchronized void pay(String code, long cents, String boothName) {
        Map<String, String> payment = new LinkedHashMap<>();
        payment.put("booth_name", boothName);
        payment.put("amount", String.valueOf(cents));
        payments.put(code, payment);
        balances.merge(codes.get(code), -cents, Long::sum);
    }

    // ------------------------------------------------------------------ calls

    private synchronized Object payCode(Backend.Request r) throws Backend.Failure {
        Accounts.Account user = backend.accounts.requireUser(r);
        String code = String.format("%09d%09d", random.nextInt(1000000000), random.nextInt(1000000000));
        codes.put(code, user.mobile);
        return code;
    }

    private synchronized Object payment(Backend.Request r) throws Backend.Failure {
        String code = r.query.get("memberCode");
        if (code == null || !codes.containsKey(code)) {
            throw new Backend.Failure("30002", "付款码无效");
        }
        Map<String, String> payment = payments.remove(code);
        if (payment == null) {
            throw new Backend.Failure("30001", "未支付");
        }
        return payment;
    }

    private synchronized Object memberSync(Backend.Request r) {
        JsonObject data = r.json().has("data") ? r.json().getAsJsonObject("data") : new JsonObject();
        String mobile = data.has("mobile") ? data.get("mobile").getAsString() : null;
        JsonObject answer = new JsonObject();
        if (mobile == null || backend.accounts.user(mobile) == null) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", "会员不存在");
        } else {
            JsonObject balance = new JsonObject();
            balance.addProperty("balance", String.valueOf(balances.getOrDefault(mobile, 0L)));
            JsonObject result = new JsonObject();
            result.add("balance_info", balance);
            answer.addProperty("code", 0);
            answer.add("result", result);
        }
        return new Backend.Raw(answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }
}
