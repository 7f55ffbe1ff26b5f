// Stand-in for the Play Core review service's logger holder (R8-renamed internal): only the members this app calls.
package review;

import logging.Logger;

public class ReviewService {
    public static final Logger logger = new Logger("ReviewService");
}
