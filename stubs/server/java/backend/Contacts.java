package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Part of the backend stand-in (see Backend): the park's people as the chat's contacts see them.
 * The signed-in user's contacts are the user's friends on the chat server (Chat); the company
 * directory lists the users of the user's default company, the park directory those of every
 * company of a park (the user's, when none is named), the search finds users by phone number or
 * nickname, and a user's card is found by IM user id. Each user comes with friendFlag "1" when
 * the asking user and that user are friends.
 */
public class Contacts {

    private final Backend backend;

    Contacts(Backend backend) {
        this.backend = backend;
        backend.on("GET", "v1/auth/user/im/contacts/users", this::contacts);
        backend.on("POST", "v1/auth/user/enterprise/user/list", this::companyUsers);
        backend.on("POST", "v1/auth/user/park/user/list", this::parkUsers);
        backend.on("POST", "v1/auth/user/park/user/aggregate/list", this::search);
        backend.on("GET", "v1/auth/user/get/by/im/user/id", this::card);
    }

    private Object contacts(Backend.Request r) throws Backend.Failure {
        Accounts.Account me = backend.accounts.requireUser(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String uid : backend.chat.friendsOf(me.imUserId)) {
            Accounts.Account friend = backend.accounts.imUser(uid);
            if (friend != null) {
                list.add(profile(me, friend));
            }
        }
        return list;
    }

    /** The users of the asking user's default company (none without one), by nickname. */
    private Object companyUsers(Backend.Request r) throws Backend.Failure {
        Accounts.Account me = backend.accounts.requireUser(r);
        String company = me.enterprises.isEmpty() ? null : me.enterprises.get(0).get("id");
        return users(me, Set.of(company == null ? "" : company), r.string("nickname"));
    }

    /** The users of the companies of a park (the park of the asking user's default company when none is named). */
    private Object parkUsers(Backend.Request r) throws Backend.Failure {
        Accounts.Account me = backend.accounts.requireUser(r);
        String company = me.enterprises.isEmpty() ? null : me.enterprises.get(0).get("id");
        return users(me, backend.enterprises.parkCompanies(r.string("parkId"), company), r.string("nickname"));
    }

    /** Users whose phone number is the text, or whose nickname holds it. */
    private Object search(Backend.Request r) throws Backend.Failure {
        Accounts.Account me = backend.accounts.requireUser(r);
        String text = r.string("search");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.Account a : backend.accounts.users()) {
            if (text != null && !text.isEmpty() && (text.equals(a.mobile) || a.nickname.contains(text))) {
                list.add(profile(me, a));
            }
        }
        return list;
    }

    /** A user's card, or no data for an unknown IM user id. */
    private Object card(Backend.Request r) throws Backend.Failure {
        Accounts.Account me = backend.accounts.requireUser(r);
        Accounts.Account a = backend.accounts.imUser(r.query.get("imUserId"));
        return a == null ? null : profile(me, a);
    }

    private List<Map<String, Object>> users(Accounts.Account me, Set<String> companies, String nickname) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.Account a : backend.accounts.users()) {
            boolean in = false;
            for (Map<String, String> c : a.enterprises) {
                in |= companies.contains(c.get("id"));
            }
            if (in && (nickname == null || a.nickname.contains(nickname))) {
                list.add(profile(me, a));
            }
        }
        return list;
    }

    /** A user as the app's UserProfile, seen by another user. */
    private Map<String, Object> profile(Accounts.Account me, Accounts.Account a) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", a.userId);
        p.put("uuid", a.userId);
        p.put("imUserId", a.imUserId);
        p.put("nickname", a.nickname);
        p.put("mobile", a.mobile);
        p.put("gender", a.gender);
        p.put("email", a.email);
        p.put("userPortrait", a.portrait);
        p.put("friendFlag", backend.chat.friendsOf(me.imUserId).contains(a.imUserId) ? "1" : "0");
        return p;
    }
}
