/*
 * Response model for location history: a paging cursor, a message key, recent track points, the
 * points since the previous day, and the current position.
 */
package com.cydalin.network.bean;

import java.util.List;

public class HistoryBean {

    /**
     * Int cursor value carried with the page of rows.
     */
    public int next_id;

    public String msg_key;

    /**
     * 最新的n条轨迹点
     */
    public List<SecurePlace> rows;

    /**
     * 今天至前一天0点，这期间的所有轨迹点
     */
    public List<SecurePlace> last_day;

    /**
     * 当前实时位置
     */
    public SecurePlace real_time;

    @Override
    public String toString() {
        return "HistoryBean{" +
                "next_id=" + next_id +
                ", msg_key='" + msg_key + '\'' +
                ", rows=" + rows +
                ", last_day=" + last_day +
                ", real_time=" + real_time +
                '}';
    }
}
