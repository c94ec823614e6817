/*
 * Base for contact list rows. type defaults to 0 and is the only shared field.
 */
package app.im.contact;

public class ContactItem {

    public int type = 0;

}
