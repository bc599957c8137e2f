/*
 * Callback that receives a result object together with an item position.
 */
package com.dralelor.mirroreffectimage.utility;

public interface ICallBack {
    void onComplete(Object data, int position);
}
