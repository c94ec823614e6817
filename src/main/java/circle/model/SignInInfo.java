/*
 * Sign-in summary with counts of signed-in and signed-up users and their list.
 */
package circle.model;

import java.util.List;

public class SignInInfo {

    public int signInNum;
    public int signUpNum;
    public List<SignUser> userList;
}
