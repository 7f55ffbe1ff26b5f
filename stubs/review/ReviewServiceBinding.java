// Stand-in for the Play Core review service binding holder (R8-renamed internal): only the members
// this app calls. It keeps the logger it was given; the binding itself is the real library's job.
package review;

import logging.Logger;

public class ReviewServiceBinding {
    public final Logger logger;

    public ReviewServiceBinding(Logger logger) {
        this.logger = logger;
    }
}
