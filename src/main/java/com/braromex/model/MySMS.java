/*
 * One message row as SmsUtil reads it; isCheck holds the adapter's tick.
 */
package com.braromex.model;

public class MySMS {
    public String s_id;
    public String sNumber;
    public String sBody;
    public long sDate;
    public int sType;
    public boolean isCheck;
}
