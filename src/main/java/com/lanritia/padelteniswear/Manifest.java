/*
 * Holds the MAPS_RECEIVE permission name as a string constant for Java code.
 */
package com.lanritia.padelteniswear;

public final class Manifest {

    public static final class permission {
        /**
         * Both literals join at compile time into one dotted name.
         */
        public static final String MAPS_RECEIVE = "com.lanritia.padelteniswear.permission" +
                ".MAPS_RECEIVE";
    }

}
