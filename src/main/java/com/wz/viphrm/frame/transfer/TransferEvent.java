/*
 * Plain event payload: a key, a typed value and a source label.
 */
package com.wz.viphrm.frame.transfer;

public class TransferEvent<T> {

    public String eventKey;
    public T eventValue;
    public String eventFrom;

}
