/*
 * Contract for EventTransfer participants: event delivery, the id the registry is keyed by, and
 * add/remove notifications.
 */
package com.wz.viphrm.frame.transfer;

public interface IObserver {

    /**
     * 接收事件
     */
    void onEventTransfer(TransferEvent event);

    /**
     * 设置唯一ID
     */
    void setUniqueId(String uniqueId);

    /**
     * 获取唯一ID
     */
    String getUniqueId();

    /**
     * 添加时
     */
    void onAdd();

    /**
     * 移除时
     */
    void onRemove();

}
