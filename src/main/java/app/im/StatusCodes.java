/*
 * String forms of the status codes zero, one and two.
 */
package app.im;

public interface StatusCodes {

    String ZERO = String.valueOf(0);
    String ONE = String.valueOf(1);
    String TWO = String.valueOf(2);

}
