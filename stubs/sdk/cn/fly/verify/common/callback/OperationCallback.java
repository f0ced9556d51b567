// Stand-in for MobTech one-click login (cn.fly.verify; served only by the vendor's own repository, and it
// needs the carrier network and the vendor's server).
package cn.fly.verify.common.callback;

import cn.fly.verify.common.exception.VerifyException;

/**
 * Outcome of a one-click login step.
 */
public abstract class OperationCallback<T> {

    public abstract void onComplete(T data);

    public abstract void onFailure(VerifyException e);
}
