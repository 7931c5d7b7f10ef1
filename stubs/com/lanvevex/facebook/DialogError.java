// Stand-in for the Facebook SDK with its sign-in and Graph servers: no network is reached here.
package com.lanvevex.facebook;

/** An error of the login dialog. */
public class DialogError extends Exception {
}
