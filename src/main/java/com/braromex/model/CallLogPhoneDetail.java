/*
 * One call-log row as LogCallUtil.getLog copies it; cDate is in epoch milliseconds.
 */
package com.braromex.model;

public class CallLogPhoneDetail {
    public String c_ID;
    public String cNumber;
    public String cName;
    public long cDate;
    public int cType;
    public long cDuration;
}
