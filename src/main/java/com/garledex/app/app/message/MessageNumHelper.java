/*
 * Keeps one app-wide flag for whether there are messages and sends a "message" event each time it
 * is set, even to an unchanged value; the event carries no value, so receivers read the flag
 * through hasMsg().
 */
package com.garledex.app.app.message;

import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.TransferEvent;

public class MessageNumHelper {
    private static MessageNumHelper mHeloer;
    private static boolean hasMsg;
    private MessageNumHelper(){}
    public synchronized static MessageNumHelper getInstance(){
        if(mHeloer==null){
            mHeloer = new MessageNumHelper();
            hasMsg = false;
        }
        return mHeloer;
    }

    public void setHasMsg(boolean b){
        hasMsg = b;
        noticeALL();
    }

    public boolean hasMsg(){
        return hasMsg;
    }

    public void noticeALL(){
        TransferEvent<String> event = new TransferEvent<>();
        event.eventKey = "message";
        EventTransfer.getInstance().sendEvent(event);
    }
}
