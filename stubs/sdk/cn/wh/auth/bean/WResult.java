// Stand-in for the national network identity authentication SDK (cn.wh.auth; on no registry, and it
// needs the identity app on the phone).
package cn.wh.auth.bean;

/**
 * Outcome of an identity request: "C0000000" is success, "C0412002" means the identity app is
 * missing.
 */
public class WResult {

    private final String resultCode;
    private final String resultDesc;
    private final WResultData resultData;

    public WResult(String resultCode, String resultDesc, WResultData resultData) {
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
        this.resultData = resultData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public WResultData getResultData() {
        return resultData;
    }
}
