// Stand-in for the Facebook SDK's FacebookException (com.facebook), which needs the Facebook app or web login.
package com.facebook;

/**
 * Has no message or cause constructors, unlike the SDK's.
 */
public class FacebookException extends RuntimeException {
}
