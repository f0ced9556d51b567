package com.android.bean;

import java.io.Serializable;

/**
 * The location object of a user profile. The app only carries it along with the User; none of
 * its values are read.
 */
public class Location implements Serializable {
}
