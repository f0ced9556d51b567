/*
 * Subclasses MeizuPushReceiver unchanged, inheriting all of its behavior.
 */
package com.android.daoway;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MyMeizuPushReceiver extends MeizuPushReceiver{

}
