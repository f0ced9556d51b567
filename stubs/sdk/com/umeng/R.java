// Stand-in for the R class of the Umeng share library (com.umeng.R). In a build that merges the
// library's resources its ids equal the app's own; here the one name the app reads points at the
// app's resource of the same name.
package com.umeng;

/**
 * Resource ids of the Umeng library that the app reads.
 */
public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = com.android.daoway.R.string.app_name;
    }
}
