/*
 * Delegates to CommonUtil.encrypt, swapping the arguments so that data comes first and key second.
 */
package lib.app.mobile.crypto;

import lib.tools.util.CommonUtil;

public class Encryptor {

    public static String encrypt(String data, String key) {
        return CommonUtil.encrypt(key, data);
    }
}
