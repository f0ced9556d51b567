// Stand-in for the national network identity authentication SDK (cn.wh.auth; on no registry, and it
// needs the identity app on the phone).
package cn.wh.auth.bean;

/**
 * Data of a successful identity request: the certificate login message and its password code.
 */
public class WResultData {

    private final String idCardAuthData;
    private final String certPwdData;

    public WResultData(String idCardAuthData, String certPwdData) {
        this.idCardAuthData = idCardAuthData;
        this.certPwdData = certPwdData;
    }

    public String getIdCardAuthData() {
        return idCardAuthData;
    }

    public String getCertPwdData() {
        return certPwdData;
    }
}
