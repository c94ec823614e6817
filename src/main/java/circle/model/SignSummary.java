/*
 * Groups the sign-in and sign-up counts with a list of SignUser entries.
 */
package circle.model;

import java.util.List;

public class SignSummary {

    public List<SignUser> userList;
    public int signInNum;
    public int signUpNum;

}
