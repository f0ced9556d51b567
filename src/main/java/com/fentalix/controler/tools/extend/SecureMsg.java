/*
 * Holds a text message only in encrypted form, passing it through AESCoder with the class-wide KEY
 * on set and get. A message that was never set, or one that fails to decrypt, reads as an empty
 * string.
 */
package com.fentalix.controler.tools.extend;

public class SecureMsg {
	private static byte[] KEY = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	private byte[] msg;

	public String getMsg() {
		if (msg == null) {
			return "";
		}
		try {
			return new String(AESCoder.decrypt(msg, KEY));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public void setMsg(String msg) {
		try {
			this.msg = AESCoder.encrypt(msg.getBytes(), KEY);
		} catch (Exception e) {
			throw new IllegalStateException("Unable to encrypt message", e);
		}
	}

}
