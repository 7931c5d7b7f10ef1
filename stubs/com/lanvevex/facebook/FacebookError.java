// Stand-in for the Facebook SDK with its sign-in and Graph servers: no network is reached here.
package com.lanvevex.facebook;

/** An error that the Facebook server answers with. */
public class FacebookError extends RuntimeException {
}
