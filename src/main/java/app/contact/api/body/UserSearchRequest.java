/*
 * Body for the park aggregate user search, carrying one search string.
 */
package app.contact.api.body;

public class UserSearchRequest {

    public String search;

    public UserSearchRequest(String search) {
        this.search = search;
    }
}
